/*
 * Feeds a pinned-header picture grid to a RecyclerView, where items of type 1 are full-width title
 * rows and all other items are picture cells. setPictures replaces the list and rebuilds
 * contentPictures from the type 0 items, so a tapped adapter position can be turned into an index
 * that counts pictures only. enterEditMode and exitEditMode switch between two click behaviours:
 * in edit mode a tap toggles the picture in selectedPictures and fires onSelectionChanged;
 * otherwise it fires onItemClick with the content index. Title rows span the full grid width only
 * if a GridLayoutManager is already set when the adapter is attached.
 */
package com.zendavan.zenvonor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.gallery.widget.SquareRelativeLayout;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.zenvonor.R;
import com.zendavan.zenvonor.pinnedheader.PinnedHeaderAdapter;

import app.helper.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ZenvoNorAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Full display list, titles included; setPictures swaps in the caller's list by reference.
     */
    private List<ZenvoNor> pictures = new ArrayList<>();
    /**
     * Only the type 0 entries of pictures, kept in the same order, so an entry's index here is its
     * position among pictures with titles removed.
     */
    private List<ZenvoNor> contentPictures = new ArrayList<>();
    /**
     * getSelectedPictures hands out this same object, so callers see live changes.
     */
    private List<ZenvoNor> selectedPictures = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    private boolean editMode;

    public ZenvoNorAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    // 判断指定位置的item是不是置顶
    @Override
    public boolean isPinnedHeader(int position) {
        // Title rows (view type 1) are the rows that stay pinned at the top.
        return getItemViewType(position) == 1;
    }

    //清除选中的
    public void clearSelection() {
        // Empties the list without a notify, so checkmarks already drawn stay until the next bind;
        // resetSelectionAndRefresh also redraws.
        selectedPictures.clear();
    }

    @Override
    public int getItemCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own getItemType: 1 for a title row, anything else for a
        // picture cell.
        return pictures.get(position).getItemType();
    }

    public void resetSelectionAndRefresh() {
        selectedPictures.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);

        void onSelectionChanged();
    }

    public void exitEditMode() {
        editMode = false;
        resetSelectionAndRefresh();
    }

    public int getContentPosition(int position) {
        // Example: for pictures [title, A, B, title, C], position 4 (C) returns 2, because C is
        // the third entry of [A, B, C]; a title position returns -1.
        return contentPictures.indexOf(pictures.get(position));
    }

    public int getPictureIndex(int position) { return pictures.get(position).getIndex(); }

    public List<ZenvoNor> getSelectedPictures() { return selectedPictures; }

    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void setPictures(List<ZenvoNor> pictures) {
        this.pictures = pictures;
        contentPictures.clear();
        for (ZenvoNor pic : pictures) {
            // Only type 0 entries count as content for the position mapping.
            if (pic.getItemType() == 0) {
                contentPictures.add(pic);
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The existing lookup is kept so picture cells keep whatever span size it gave them.
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With 3 spans a title returns 3 and fills its own row, while each picture
                    // takes 1, giving three pictures per row.
                    if (getItemViewType(position) == 1) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    } else {
                        // With no earlier lookup, each picture takes one span.
                        return 1;
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the title layout; every other type gets the picture cell.
        if (viewType == 1) {
            View view = layoutInflater.inflate(R.layout.item_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_location_picture, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ZenvoNor picture = pictures.get(position);
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleView.setText(picture.getItemTitle());
        } else {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // Resource type 2 marks a video, which shows the play icon over the thumbnail.
            if (picture.getResourceType() == 2) {
                contentHolder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                contentHolder.videoIcon.setVisibility(View.GONE);
            }
            // The resource is stored as a JSON string and parsed on every bind.
            Resource resource = JsonUtils.fromJson(picture.getResource(), Resource.class);
            if (resource != null) {
                Glide.with(context).load(resource.getDisplayUrl()).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(contentHolder.pictureView);
            } else {
                // Clearing Glide first cancels any load still pending from the recycled holder, so
                // it cannot replace the placeholder later.
                Glide.with(context).clear(contentHolder.pictureView);
                contentHolder.pictureView.setImageResource(R.drawable.image_placeholder);
            }
            if (editMode) {
                contentHolder.selectLayout.setVisibility(View.VISIBLE);
                // The checkmark is recomputed on every bind because holders are reused for other
                // pictures.
                if (selectedPictures.contains(picture)) {
                    contentHolder.selectIcon.setSelected(true);
                } else {
                    contentHolder.selectIcon.setSelected(false);
                }
            } else {
                contentHolder.selectLayout.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, so it captures this bind's picture and position.
            contentHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (editMode) {
                        // The toggle follows the icon's state, which the bind set from
                        // selectedPictures, so the two stay in step.
                        if (contentHolder.selectIcon.isSelected()) {
                            selectedPictures.remove(picture);
                            contentHolder.selectIcon.setSelected(false);
                        } else {
                            selectedPictures.add(picture);
                            contentHolder.selectIcon.setSelected(true);
                        }
                        if (itemClickListener != null) {
                            itemClickListener.onSelectionChanged();
                        }
                    } else {
                        // The adapter position is converted to the content-only index before the
                        // listener sees it.
                        int contentPosition=getContentPosition(position);
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(contentPosition);
                        }
                    }
                }
            });
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public SquareRelativeLayout itemLayout;
        public ImageView pictureView, videoIcon;
        public LinearLayout selectLayout;
        public ImageView selectIcon;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item);
            pictureView = itemView.findViewById(R.id.iv_picture);
            videoIcon = itemView.findViewById(R.id.iv_video);
            selectLayout = itemView.findViewById(R.id.ll_select);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }
}
