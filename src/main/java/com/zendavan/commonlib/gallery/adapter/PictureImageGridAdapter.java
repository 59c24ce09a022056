/*
 * Shows a picker grid backed by an images list, with an optional camera cell at adapter position 0
 * that shifts every medium one place down. The selection list belongs to the caller and is changed
 * in place by toggle. Both the check and, when preview is off, the whole cell call toggle. indexOf
 * finds a medium by path so each check can show its 1-based place. After each change the grid
 * rebinds in full and the listener gets that same selection list; camera and preview taps only go
 * to the listener.
 */
package com.zendavan.commonlib.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zendavan.commonlib.R;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import com.zendavan.commonlib.gallery.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid: an optional camera cell first, then the album's media, each with a check
 * that shows its place in the selection. The selection is the picker's own list, changed here.
 */
public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final boolean showCamera;
    private final int maxSelectNum;
    private final boolean enablePreview;
    /**
     * The caller's list itself, not a copy: toggle adds to and removes from it, so the caller sees
     * each change.
     */
    private final List<LocalMedia> selection;
    private List<LocalMedia> images = new ArrayList<>();
    private OnPhotoSelectChangedListener listener;

    public PictureImageGridAdapter(Context context, boolean showCamera, int maxSelectNum, boolean enablePreview, List<LocalMedia> selection) {
        this.context = context;
        this.showCamera = showCamera;
        this.maxSelectNum = maxSelectNum;
        this.enablePreview = enablePreview;
        this.selection = selection;
    }

    /**
     * Keeps the given list itself and rebinds every cell; the list must not be null, since
     * getItemCount reads its size.
     */
    public void setImages(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public void setListener(OnPhotoSelectChangedListener listener) {
        this.listener = listener;
    }

    /** The place of the medium in the selection (matched by path), or -1. */
    public static int indexOf(List<LocalMedia> selection, LocalMedia media) {
        // Entries with a null path never match, and a medium with a null path matches nothing; the
        // first match wins, so a path stored twice reports its first place.
        for (int i = 0; i < selection.size(); i++) {
            if (selection.get(i).getPath() != null && selection.get(i).getPath().equals(media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the medium to the selection or takes it out; a full selection refuses a new one with a
     * toast. Returns whether the selection changed.
     */
    public static boolean toggle(Context context, List<LocalMedia> selection, LocalMedia media, int maxSelectNum) {
        int index = indexOf(selection, media);
        if (index >= 0) {
            selection.remove(index);
            return true;
        }
        // A medium not yet selected is refused once the selection holds maxSelectNum items; with a
        // limit of 0 nothing can be added, while removals always go through.
        if (selection.size() >= maxSelectNum) {
            Toast.makeText(context, "你最多可以选择" + maxSelectNum + "个", Toast.LENGTH_SHORT).show();
            return false;
        }
        selection.add(media);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the camera cell, and only when showCamera is set.
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        // Example: 10 media with the camera cell give 11 positions.
        return images.size() + (showCamera ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.picture_item_camera : R.layout.picture_image_grid_item;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                }
            });
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Maps the adapter position to an images index: with the camera cell, position 3 shows
        // images[2]. This index, not the adapter position, is what onPictureClick receives.
        final int index = showCamera ? position - 1 : position;
        final LocalMedia media = images.get(index);
        int selected = indexOf(selection, media);
        viewHolder.tvCheck.setSelected(selected >= 0);
        // The check shows the 1-based place in the selection, e.g. the third selected medium shows
        // 3, or nothing when unselected.
        viewHolder.tvCheck.setText(selected >= 0 ? String.valueOf(selected + 1) : "");
        viewHolder.tvVideo.setVisibility(PictureTypeHelper.isVideo(media.getPictureType()) ? View.VISIBLE : View.GONE);
        Glide.with(context)
                .load(media.getPath())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_placeholder))
                .into(viewHolder.ivPicture);
        viewHolder.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggle(context, selection, media, maxSelectNum)) {
                    // Full rebind rather than one cell, because removing a medium renumbers the
                    // rest: with A, B, C selected, dropping A turns B's 2 into 1 and C's 3 into 2.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onChange(selection);
                    }
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enablePreview && listener != null) {
                    listener.onPictureClick(media, index);
                } else {
                    // Without preview, or with no listener, tapping the picture acts exactly like
                    // tapping its check.
                    viewHolder.tvCheck.performClick();
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvCheck;
        TextView tvVideo;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            tvCheck = itemView.findViewById(R.id.tv_check);
            tvVideo = itemView.findViewById(R.id.tv_video);
        }
    }

    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selection);

        void onPictureClick(LocalMedia media, int position);
    }
}
