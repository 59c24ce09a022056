/*
 * Shows the media list from EXTRA_MEDIA in a ViewPager, one PhotoView per page loaded by Glide,
 * starting at EXTRA_POSITION. Whether EXTRA_SELECTION is present decides the mode: with it, the
 * check and ok bars show, showPage keeps the check mark, its order number and the count in step
 * with a private copy of the selection, and leaving returns that copy through handBack. Without
 * it, those bars are hidden and back just closes. A tap on a page goes to openFullScreen.
 */
package com.zendavan.commonlib.gallery;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zendavan.commonlib.R;
import com.zendavan.commonlib.R2;
import com.zendavan.commonlib.activity.OriginalImageActivity;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.gallery.adapter.PictureImageGridAdapter;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.gallery.widget.PreviewViewPager;
import com.zendavan.commonlib.mvp.BasePresenter;

import app.core.common.media.MediaPreviewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through media full width. Opened by the picker (with its selection) it checks and
 * unchecks the page shown and hands the selection back, with EXTRA_DONE when 完成 was tapped.
 * Opened without a selection (MediaPreviewHelper) it only shows them: a tap on a photo opens it
 * full screen, where it can be saved.
 */
public class PicturePreviewActivity extends BaseActivity {
    /**
     * Extra keys shared with the picker: it sends media, position, selection and the cap, and
     * reads the selection and the done flag from the result.
     */
    public static final String EXTRA_MEDIA = "preview_media";
    public static final String EXTRA_POSITION = "preview_position";
    public static final String EXTRA_SELECTION = "preview_selection";
    public static final String EXTRA_MAX_SELECT_NUM = "preview_max_select_num";
    public static final String EXTRA_DONE = "preview_done";

    @BindView(R2.id.iv_back)
    public ImageView ivBack;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_check)
    public TextView tvCheck;
    @BindView(R2.id.ll_check)
    public LinearLayout llCheck;
    @BindView(R2.id.previewViewPager)
    public PreviewViewPager previewViewPager;
    @BindView(R2.id.ll_check_original)
    public LinearLayout llCheckOriginal;
    @BindView(R2.id.iv_check_original)
    public ImageView ivCheckOriginal;
    @BindView(R2.id.tv_check_original)
    public TextView tvCheckOriginal;
    @BindView(R2.id.ll_ok)
    public LinearLayout llOk;
    @BindView(R2.id.tv_img_num)
    public TextView tvImgNum;
    @BindView(R2.id.tv_ok)
    public TextView tvOk;

    private List<LocalMedia> media;
    /** Null when the screen only shows the media. */
    private ArrayList<LocalMedia> selection;
    /**
     * Cap on the selection's size, 9 when the intent has none; it is only passed on to toggle.
     */
    private int maxSelectNum;

    @Override
    public int getLayoutId() {
        return R.layout.picture_preview;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // Expected non-null: getCount, showPage and page clicks all index into media.
        media = intent.getParcelableArrayListExtra(EXTRA_MEDIA);
        List<LocalMedia> picked = intent.getParcelableArrayListExtra(EXTRA_SELECTION);
        // A copy, so that leaving with back keeps the picker's selection as it was until it takes
        // the one handed back.
        selection = picked == null ? null : new ArrayList<>(picked);
        maxSelectNum = intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        // The 原图 bar is hidden in both modes.
        llCheckOriginal.setVisibility(View.GONE);
        if (selection == null) {
            llCheck.setVisibility(View.GONE);
            llOk.setVisibility(View.GONE);
        }
        previewViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return media.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the PhotoView itself, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final LocalMedia item = media.get(position);
                // A new page is built in each instantiateItem and removed in destroyItem, so no
                // page view is reused.
                PhotoView page = new PhotoView(PicturePreviewActivity.this);
                Glide.with(PicturePreviewActivity.this).load(item.getPath()).into(page);
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFullScreen(item);
                    }
                });
                // MATCH_PARENT both ways so the zoomable view fills the page.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        previewViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        // showPage is called here as well, so the title and check state do not depend on whether
        // setCurrentItem reports a page change.
        previewViewPager.setCurrentItem(position);
        showPage(position);
    }

    /** A video plays; a photo opens full screen when the screen only shows media. */
    private void openFullScreen(LocalMedia item) {
        if (PictureTypeHelper.isVideo(item.getPictureType())) {
            MediaPreviewHelper.with(this).previewVideo(item.getPath());
        } else if (selection == null) {
            startActivity(new Intent(this, OriginalImageActivity.class).putExtra("url", item.getPath()));
        }
    }

    private void showPage(int position) {
        // Counts from 1: position 0 of 12 shows 1/12.
        tvTitle.setText((position + 1) + "/" + media.size());
        if (selection == null) {
            return;
        }
        // index is the item's place in the selection, shown 1-based as its pick order; a negative
        // index means unchecked and clears both mark and text.
        int index = PictureImageGridAdapter.indexOf(selection, media.get(position));
        tvCheck.setSelected(index >= 0);
        tvCheck.setText(index >= 0 ? String.valueOf(index + 1) : "");
        tvImgNum.setVisibility(selection.isEmpty() ? View.GONE : View.VISIBLE);
        tvImgNum.setText(String.valueOf(selection.size()));
    }

    private void handBack(boolean done) {
        // Returns the working copy with RESULT_OK even when leaving by back, so the picker takes
        // the checks made here; done tells it whether to finish as well.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_SELECTION, selection).putExtra(EXTRA_DONE, done));
        finish();
    }

    @Override
    public void onBackPressed() {
        // In show-only mode there is nothing to hand back, so the normal back closes the screen.
        if (selection != null) {
            handBack(false);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R2.id.iv_back, R2.id.ll_check, R2.id.ll_check_original, R2.id.ll_ok})
    public void onViewClicked(View view) {
        // Read before the branches; ll_check and ll_ok both act on the page shown.
        int position = previewViewPager.getCurrentItem();
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_check) {
            // ll_check is only visible with a selection, so selection is non-null here; showPage
            // then redraws from the updated list.
            PictureImageGridAdapter.toggle(this, selection, media.get(position), maxSelectNum);
            showPage(position);
        } else if (view.getId() == R.id.ll_ok) {
            // 完成 with nothing checked takes the page shown.
            if (selection.isEmpty()) {
                selection.add(media.get(position));
            }
            handBack(true);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
