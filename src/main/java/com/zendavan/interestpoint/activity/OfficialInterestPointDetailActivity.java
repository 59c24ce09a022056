/*
 * Shows one official point of interest loaded by id, and lets the user preview its media, open it
 * on a map or import it. initView injects poiId from the route extras, hides the content, shows a
 * cancelable loading dialog and asks the presenter for the detail. showPoi and showMessage are the
 * view callbacks that end the loading state. hideLoading acts as the import's success callback: it
 * marks the point imported and starts a sync. showPoi sets poiDetail, mediaList and videoUrl, and
 * the click handler reads them.
 */
package com.zendavan.interestpoint.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.basemap.LocationPreviewActivity;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.R2;
import com.zendavan.interestpoint.mvp.presenter.OfficialInterestPointPresenter;
import com.zendavan.interestpoint.response.GetPoiResponse;
import com.zendavan.task.service.SyncService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import app.core.common.media.MediaPreviewHelper;
import app.helper.GeoUtils;
import app.helper.StringUtils;
import app.helper.TimeUtils;
import app.interestpoint.contract.PoiContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方兴趣点详情页面
 */
@Route(path = "/interestpoint/OfficialInterestPointDetailActivity")
public class OfficialInterestPointDetailActivity extends BaseActivity<OfficialInterestPointPresenter> implements PoiContract.View {

    @BindView(R2.id.ll_poi_detail)
    public LinearLayout llPoiDetail;

    @BindView(R2.id.poi_detail_titleBar)
    public CustomTitleBar poiDetailTitleBar;
    @BindView(R2.id.fl_poi_detail_resource)
    public FrameLayout flPoiDetailResource;
    @BindView(R2.id.iv_poi_detail_picture)
    public ImageView ivPoiDetailPicture;
    @BindView(R2.id.tv_poi_detail_pic_count)
    public TextView tvPoiDetailPicCount;
    @BindView(R2.id.iv_poi_detail_play)
    public ImageView ivPoiDetailPlay;
    @BindView(R2.id.tv_poi_detail_title)
    public TextView tvPoiDetailTitle;
    @BindView(R2.id.tv_poi_detail_address)
    public TextView tvPoiDetailAddress;
    @BindView(R2.id.tv_poi_detail_latlng)
    public TextView tvPoiDetailLatLng;
    @BindView(R2.id.tv_poi_detail_contactNumber)
    public TextView tvPoiDetailContactNumber;
    @BindView(R2.id.tv_poi_detail_describe)
    public TextView tvPoiDetailDescribe;
    @BindView(R2.id.tv_poi_detail_create_time)
    public TextView tvPoiDetailCreateTime;
    @BindView(R2.id.tv_poi_detail_map)
    public TextView tvPoiDetailMap;
    @BindView(R2.id.tv_poi_detail_import)
    public TextView tvPoiDetailImport;

    /**
     * Filled from the "poiId" intent extra when ARouter.inject runs in initView, and stays 0 when
     * the caller passes none.
     */
    @Autowired(name = "poiId")
    public int poiId;
    public GetPoiResponse.InterestPointBean poiDetail;
    /**
     * Stays empty until showPoi sees a video resource (type 2). previewVideo then plays the first
     * resource's url.
     */
    private String videoUrl = "";
    /**
     * Built by showPoi only for resources that are not video. It stays null when the point has no
     * media or when its resource is a video.
     */
    private List<LocalMedia> mediaList;

    @Override
    public OfficialInterestPointPresenter createPresenter() {
        return new OfficialInterestPointPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_interest_point_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before loadDetail below, so that poiId holds the extra and not 0.
        ARouter.getInstance().inject(this);
        // Hidden until showPoi has data, so empty labels are not shown while the detail loads.
        llPoiDetail.setVisibility(View.INVISIBLE);
        poiDetailTitleBar.setTitle("详情");
        poiDetailTitleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // Cancelling the loading dialog closes the whole screen, because there is nothing to show
        // without the detail.
        showLoadingDialog("", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        presenter.loadDetail(poiId);
    }

    @Override
    public void showMessage(String message) {
        // Any message here ends the screen: the dialog is dismissed, the text is shown as a toast
        // and the activity finishes.
        dismissLoadingDialog();
        showToast(message);
        finish();
    }

    @Override
    public void hideLoading() {
        showToast("导入成功");
        // The flag is set to 1 before the check, so after this call the label reads as imported;
        // SyncService is then started.
        poiDetail.setCollectionFlag(1);
        if (poiDetail.getCollectionFlag() == 0) {
            tvPoiDetailImport.setText("导入");
        } else {
            tvPoiDetailImport.setText("已导入");
        }
        SyncService.startSync(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPoi(GetPoiResponse.InterestPointBean data) {
        dismissLoadingDialog();
        poiDetail = data;
        // A null result shows a failure toast and closes the screen instead of showing empty
        // content.
        if (data != null) {
            llPoiDetail.setVisibility(View.VISIBLE);
            List<GetPoiResponse.InterestPointBean.ResourceListBean> resourceList = poiDetail.getResourceList();
            if (resourceList != null && resourceList.size() > 0) {
                flPoiDetailResource.setVisibility(View.VISIBLE);
                // Only the first resource's thumbnail is loaded. It is cropped to fill, cached on
                // disk in both original and transformed form, and shows a placeholder while
                // loading.
                String thumbnailUrl = resourceList.get(0).getThumbnailUrl();
                BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestOptions.centerCrop();
                requestOptions.placeholder(R.drawable.image_placeholder);
                Glide.with(this).asBitmap().load(thumbnailUrl).apply(requestOptions).into(ivPoiDetailPicture);
                // Resource type 2 is handled as video: the play icon replaces the count and only
                // the first url is kept. Any other type is handled as images, with each url
                // wrapped in a LocalMedia for the previewer; three resources, for example, show
                // the count "3".
                if (poiDetail.getResourceType() == 2) {
                    videoUrl = resourceList.get(0).getUrl();
                    tvPoiDetailPicCount.setVisibility(View.GONE);
                    ivPoiDetailPlay.setVisibility(View.VISIBLE);
                } else {
                    mediaList = new ArrayList<>();
                    for (GetPoiResponse.InterestPointBean.ResourceListBean resource : resourceList) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(resource.getUrl());
                        mediaList.add(media);
                    }
                    tvPoiDetailPicCount.setVisibility(View.VISIBLE);
                    tvPoiDetailPicCount.setText(resourceList.size() + "");
                    ivPoiDetailPlay.setVisibility(View.GONE);
                }
            } else {
                flPoiDetailResource.setVisibility(View.GONE);
            }
            // Title, phone number and description pass through nullToEmpty, while the address is
            // set as it comes.
            tvPoiDetailTitle.setText(StringUtils.nullToEmpty(poiDetail.getTitle()));
            tvPoiDetailAddress.setText(poiDetail.getAddress());
            tvPoiDetailLatLng.setText(GeoUtils.formatCoordinates(poiDetail.getLatitude(), poiDetail.getLongitude()));
            tvPoiDetailContactNumber.setText(StringUtils.nullToEmpty(poiDetail.getContactNumber()));
            tvPoiDetailDescribe.setText(StringUtils.nullToEmpty(poiDetail.getDescription()));
            tvPoiDetailCreateTime.setText("采集于：" + TimeUtils.formatDateTimeSeconds(poiDetail.getCreateTime()));
            // A collection flag of 0 means the point is not yet imported, and any other value
            // shows the imported label.
            if (poiDetail.getCollectionFlag() == 0) {
                tvPoiDetailImport.setText("导入");
            } else {
                tvPoiDetailImport.setText("已导入");
            }
        } else {
            showToast("获取数据失败");
            finish();
        }
    }

    @OnClick({R2.id.fl_poi_detail_resource, R2.id.tv_poi_detail_map, R2.id.tv_poi_detail_import})
    public void onViewClicked(View view) {
        // Image preview opens only for resource type 1, from the first image, and video preview
        // only for type 2. A tap on any other type does nothing.
        if (R.id.fl_poi_detail_resource == view.getId()) {
            if (poiDetail.getResourceType() == 1) {
                MediaPreviewHelper.with(this).previewImages(0, "/DgTravel/Images", mediaList);
            } else if (poiDetail.getResourceType() == 2) {
                MediaPreviewHelper.with(this).previewVideo(videoUrl);
            }
        } else if (R.id.tv_poi_detail_map == view.getId()) {
            Intent intent = new Intent(this, LocationPreviewActivity.class);
            // Opens the map preview with type 0 and the point's latitude and longitude as extras.
            intent.putExtra("type", 0);
            intent.putExtra("latitude", poiDetail.getLatitude());
            intent.putExtra("longitude", poiDetail.getLongitude());
            startActivity(intent);
        } else if (R.id.tv_poi_detail_import == view.getId()) {
            // Import is requested only while the flag is 0, so tapping an already imported point
            // does nothing.
            if (poiDetail.getCollectionFlag() == 0) {
                presenter.collect(poiId);
            }
        }
    }
}
