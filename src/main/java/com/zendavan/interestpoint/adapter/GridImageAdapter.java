/*
 * Shows a grid of selected media thumbnails, followed by an "add" tile while the list is below the
 * cap. getItemCount adds one extra slot whenever localMedias.size() is under maxSelectNum, and
 * getItemViewType marks the position equal to the list size as that tile. Binding the add tile
 * calls the add listener. Binding a media tile picks a display path, loads it with Glide, toggles
 * the play badge and wires delete, which removes from the list that setLocalMedias handed in. The
 * item click listener only reaches tiles bound after it was set.
 */
package com.zendavan.interestpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.interestpoint.R;

import com.zendavan.commonlib.gallery.config.PictureTypeHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * TYPE_ADD is returned only for the trailing slot at index localMedias.size(), and
     * TYPE_PICTURE for every other index.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater inflater;
    /**
     * Replaced by reference in setLocalMedias, so the delete handler edits whatever list the
     * caller passed.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnAddPicClickListener addPicClickListener;

    /**
     * The starting cap of 9 holds only until setLocalMedias or setMaxSelectNum assigns a new one;
     * getItemCount compares the list size against it.
     */
    private int maxSelectNum = 9;
    private Context context;

    public GridImageAdapter(Context context, OnAddPicClickListener addPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * Both view types use this holder and the same item_image layout; onBindViewHolder shows or
     * hides llDelete and ivPlay to tell them apart.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
         public ImageView ivPicture;

         public LinearLayout llDelete;
         public ImageView ivPlay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPicture =  itemView.findViewById(R.id.iv_picture);
            llDelete = itemView.findViewById(R.id.ll_delete);
            ivPlay = itemView.findViewById(R.id.iv_play);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored here because the two kinds of tile differ only in what
        // onBindViewHolder sets.
        View view =  inflater.inflate(R.layout.item_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // For example, with 3 items and a cap of 5, positions 0 to 2 are pictures and position 3
        // is the add tile.
        int viewType = getItemViewType(position);
        if(viewType == TYPE_ADD)
        {
            holder.ivPicture.setImageResource(R.drawable.addimg);
            holder.ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });

            // Holders are recycled between types, so a picture holder reused as the add tile would
            // otherwise keep its delete and play views visible.
            holder.llDelete.setVisibility(View.GONE);
            holder.ivPlay.setVisibility(View.GONE);
        }
        else
        {
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time rather than captured at bind time,
                    // because earlier deletes shift items without rebinding this holder;
                    // NO_POSITION during a pending layout is ignored.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        localMedias.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds every item from the removed index onward so their delete and
                        // click handlers see the shifted positions.
                        notifyItemRangeChanged(index, localMedias.size());
                    }
                }
            });

            LocalMedia media = localMedias.get(position);

            int pictureType;
            String path;
            // The compressed file wins whenever one exists, even if the media was also cut; a
            // cut-only item uses the cut path; otherwise the original path is shown.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            String compressPath = "";
            if (media.isCompressed()) {
                long size = new File(media.getCompressPath()).length() / 1024;
                compressPath = size + "k";
                compressPath=media.getCompressPath();
            }
            String path2 = media.getPath();
            // The helper's result is compared with 2 below to decide whether the play badge shows.
            pictureType = PictureTypeHelper.getMediaType(media.getPictureType());

            String cutPath = "";
            if (media.isCut()) {
                cutPath = media.getCutPath();
            }

            holder.ivPlay.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);

            // centerCrop fills the tile, the placeholder shows while loading, and
            // DiskCacheStrategy.ALL caches both the source data and the transformed result.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext())
                    .load(path)
                    .apply(options)
                    .into(holder.ivPicture);


            // Attached only when a listener exists at bind time; the position is again read at
            // click time so it stays right after deletes.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         int adapterPosition = holder.getAdapterPosition();
                        itemClickListener.onItemClick(adapterPosition , v);
                    }
                });
            }
        }
    }

    /**
     * Keeps the caller's list itself, so later deletes in the grid change that list. The cap comes
     * from the first item only: a video allows 1 (a point holds one video or up to 5 photos),
     * anything else allows 5, and an empty list also allows 5.
     */
    public void setLocalMedias(List<LocalMedia> localMedias) {
        this.localMedias = localMedias;

        if(localMedias.size() > 0 )
        {
            int type = PictureTypeHelper.getMediaType(localMedias.get(0).getPictureType());
            if(type == PictureTypeHelper.ofVideo())
            {
                maxSelectNum = 1;
            }
            else {
                maxSelectNum = 5;
            }
        }
        else
        {
            maxSelectNum =5;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 3 items and a cap of 5 this returns 4, the last being the add tile; with 5 items it
        // returns 5 and no add tile is bound.
        if(localMedias.size() < maxSelectNum)
        return localMedias.size() + 1 ;
        else
            return localMedias.size();
    }

    @Override
    public int getItemViewType(int position) {
        if ( isAddPosition (position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }


    /**
     * Both arms of the conditional yield the list size, so the add slot is exactly index size,
     * reachable only when getItemCount reserved it.
     */
    private boolean isAddPosition(int position) {
        int size = localMedias.size() == 0 ? 0 : localMedias.size();
        return position == size;
    }

    public interface OnItemClickListener{
        void onItemClick (int position, View view) ;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Sets the cap without notifying the adapter, and a later setLocalMedias overwrites it, so
     * call this after setting the list.
     */
    public void  setMaxSelectNum(int selectMax)
    {
        maxSelectNum = selectMax;
    }
}
