/*
 * Shows album folders in a RecyclerView, each row with a cover thumbnail, name, item count and a
 * marker for folders that hold checked items. setFolders replaces the list and redraws it.
 * onBindViewHolder fills a row and loads the cover through Glide, unless setMimeType has put the
 * adapter in audio mode. Tapping a row makes it the only checked folder, refreshes every row, and
 * then hands the folder's name and media list to the registered listener.
 */
package com.zendavan.commonlib.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.gallery.entity.LocalMediaFolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;

import java.util.ArrayList;
import java.util.List;

public class PictureAlbumDirectoryAdapter extends RecyclerView.Adapter<PictureAlbumDirectoryAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setFolders; the list is shared with the caller,
     * and row clicks change its folders' checked flags in place.
     */
    private List<LocalMediaFolder> folders = new ArrayList<>();

    /**
     * Compared against PictureTypeHelper.ofAudio() on every bind; it stays 0 until setMimeType is
     * called, and a change shows only on rows bound afterwards because setMimeType does not
     * notify.
     */
    private int mimeType;
    private Context context;

    private OnItemClickListener itemClickListener;

    public PictureAlbumDirectoryAdapter(Context mContext) {
        this.context = mContext;
    }

    public void setFolders(List<LocalMediaFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    public List<LocalMediaFolder> getFolderList() {
        // Returns the field itself and replaces a null list with an empty one, so callers who edit
        // the result edit the adapter's data without triggering a refresh.
        if (folders == null) {
            folders = new ArrayList<>();
        }

        return folders;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocalMediaFolder mediaFolder = folders.get(position);
        String name = mediaFolder.getName();
        int imageNum = mediaFolder.getImageNum();
        String firstImagePath = mediaFolder.getFirstImagePath();
        boolean isChecked = mediaFolder.isChecked();
        int checkedNum = mediaFolder.getCheckedNum();
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // between folders with and without checked items.
        holder.signView.setVisibility(checkedNum > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setSelected(isChecked);

        // When mimeType equals PictureTypeHelper.ofAudio(), a fixed audio placeholder is shown and firstImagePath is
        // not loaded.
        if (mimeType == PictureTypeHelper.ofAudio()) {
            holder.firstImageView.setImageResource(R.drawable.audio_placeholder);
        } else {
            // sizeMultiplier scales the override size, so the cover is decoded at 80 by 80 pixels
            // (160 times 0.5) and center-cropped; DiskCacheStrategy.ALL caches both the source and
            // the resized result.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_placeholder)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(160, 160);
            Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(firstImagePath)
                    .apply(requestOptions)
                    .into(new BitmapImageViewTarget(holder.firstImageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the loaded bitmap so that the corner radius, given in pixels,
                            // is drawn without changing the bitmap itself.
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            //设置圆角大小
                            roundedBitmapDrawable.setCornerRadius(8);
                            holder.firstImageView.setImageDrawable(roundedBitmapDrawable);
                        }
                    });
        }

        holder.imageNumView.setText("(" + imageNum + ")");
        holder.folderNameView.setText(name);
        // The listener captures this row's folder at bind time. Because of the null check, taps do
        // nothing, not even change the selection, until setItemClickListener is called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Unchecks every folder first so that only the tapped one stays checked;
                    // notifyDataSetChanged then rebinds all rows so their selected state matches.
                    for (LocalMediaFolder folder : folders) {
                        folder.setChecked(false);
                    }

                    mediaFolder.setChecked(true);

                    notifyDataSetChanged();

                    // Runs after the selection update, so the callback already sees the tapped
                    // folder as the checked one.
                    itemClickListener.onItemClick(mediaFolder.getName(), mediaFolder.getImages());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.picture_album_folder_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView firstImageView;
        public TextView folderNameView;
        public TextView imageNumView;
        public TextView signView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per inflated row and reused on every bind of this holder.
            firstImageView = (ImageView) itemView.findViewById(R.id.first_image);
            folderNameView = (TextView) itemView.findViewById(R.id.tv_folder_name);
            imageNumView = (TextView) itemView.findViewById(R.id.image_num);
            signView = (TextView) itemView.findViewById(R.id.tv_sign);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String folderName, List<LocalMedia> images);
    }
}
