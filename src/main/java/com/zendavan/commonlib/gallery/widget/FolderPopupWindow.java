/*
 * Shows a list of local media folders under an anchor view and keeps a title TextView's arrow icon
 * in step with the popup: up on show, down on dismiss. The constructor inflates and binds the
 * layout, then builds the RecyclerView and its PictureAlbumDirectoryAdapter, which later calls
 * feed. setFolders passes the media type and folder list to the adapter. markSelectedMedias
 * recounts how many selected items each folder holds and hands the folders back to the adapter to
 * redraw. Row clicks go to whatever listener setOnItemClickListener gives the adapter.
 */
package com.zendavan.commonlib.gallery.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.gallery.adapter.PictureAlbumDirectoryAdapter;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.gallery.entity.LocalMediaFolder;

import app.base.common.style.helper.ArrowAnimator;
import app.base.common.style.helper.ThemeIcons;
import app.helper.DensityUtils;

import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Folder picker popup. Its arrow icon on titleView shows "up" after showPopupWindow and "down"
 * after dismiss().
 */
public class FolderPopupWindow extends BasePopupWindow {
    /**
     * Filled in by ButterKnife.bind in the constructor, so it is non-null only after that call.
     */
    @BindView(R2.id.rv_folder)
    public RecyclerView rvFolder;
    /**
     * Created in initRecycler. setFolders, markSelectedMedias and setOnItemClickListener all
     * depend on it.
     */
    private PictureAlbumDirectoryAdapter adapter;
    /**
     * 显示选择文件夹的按钮
     */
    private TextView titleView;
    /**
     * 选择文件夹按钮，向下箭头图标
     */
    private Drawable arrowDownIcon;
    /**
     * 选择文件夹按钮，向上箭头图标
     */
    private Drawable arrowUpIcon;
    /**
     * 显示媒体的类型
     */
    private int mimeType;
    /**
     * Kept for initRecycler, which runs after the constructor's other setup.
     */
    private Context context;

    public FolderPopupWindow(Context context, int mimeType) {
        super(context);
        setContentView(createPopupById(R.layout.picture_folder_pop_layout));
        ButterKnife.bind(this, getContentView());
        this.context = context;
        this.mimeType = mimeType;
        float screenWidth = DensityUtils.getScreenWidth(context);

        // Caps the popup at 60% of screen width, for example 1080 px wide gives a 648 px limit.
        setMaxWidth((int) (screenWidth * 0.6));
        setPopupGravity(Gravity.BOTTOM);
        setPopupAnimationStyle(R.style.WindowStyle);
        // Color 0 is fully transparent in ARGB, so only the layout's own background shows.
        setBackgroundColor(0);

        this.setShowAnimation(AnimationUtils.loadAnimation(context, R.anim.photo_album_show));
        this.setDismissAnimation(AnimationUtils.loadAnimation(context, R.anim.photo_album_dismiss));
        // 获取向上/下的箭头
        arrowUpIcon = ThemeIcons.getThemedDrawable(context, R.attr.picture_arrow_up_icon);
        arrowDownIcon = ThemeIcons.getThemedDrawable(context, R.attr.picture_arrow_down_icon);
        // Must run after ButterKnife.bind, since it uses rvFolder.
        initRecycler();
    }

    private void initRecycler() {
        adapter = new PictureAlbumDirectoryAdapter(context);
        // The divider is transparent, so it adds only a 0.5dp gap between rows.
        rvFolder.addItemDecoration(new RecycleViewDivider(
                context,
                LinearLayoutManager.HORIZONTAL,
                context.getResources().getDimensionPixelSize(R.dimen.dp_0_5),
                ContextCompat.getColor(context, R.color.transparent)));

        rvFolder.setLayoutManager(new LinearLayoutManager(context));
        rvFolder.setAdapter(adapter);
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
        // Switches the title arrow to the up icon once the popup is shown. dismiss() switches it
        // back.
        ArrowAnimator.animateArrow(titleView, arrowUpIcon, 2);
    }

    public void setFolders(List<LocalMediaFolder> folders) {
        // The mime type is handed over before the folders, so the adapter has it when the new list
        // arrives.
        adapter.setMimeType(mimeType);
        adapter.setFolders(folders);
    }

    /**
     * For each folder, counts how many of its images have a path equal to a selected media's path.
     * Example: a folder holding a, b and c with medias [a, c] ends with checkedNum 2. A path
     * listed twice in medias is counted twice.
     */
    public void markSelectedMedias(List<LocalMedia> medias) {
        try {
            List<LocalMediaFolder> folders = adapter.getFolderList();
            // Every count is reset first, so folders that no longer hold selected items show zero.
            for (LocalMediaFolder folder : folders) {
                folder.setCheckedNum(0);
            }
            // With an empty selection the counts stay at zero and the loop is skipped.
            if (medias.size() > 0) {
                for (LocalMediaFolder folder : folders) {
                    Iterator<LocalMedia> iterator = folder.getImages().iterator();
                    int checkedNum = 0;
                    while (iterator.hasNext()) {
                        String path = iterator.next().getPath();
                        // Each image path is compared with every selected media, so the cost is
                        // images times selected items.
                        for (LocalMedia media : medias) {
                            if (path.equals(media.getPath()))
                                folder.setCheckedNum(++checkedNum);
                        }
                    }
                }
            }
            // Hands the updated folders back so the adapter redraws the new counts.
            adapter.setFolders(folders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(PictureAlbumDirectoryAdapter.OnItemClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dismisses first, then turns the title arrow back to the down icon.
        ArrowAnimator.animateArrow(titleView, arrowDownIcon, 2);
    }
}
