/*
 * Shows the detail of a shared interest point and lets the user import it. initView injects
 * shareId, hides the content, opens a loading dialog that exits when cancelled, and only then asks
 * the presenter to loadDetail. The result comes back through showDetail, which fills the views and
 * stores the point in interestPoint, or through showMessage, which toasts and leaves. The click
 * handler and hideLoading both read that stored point. Import calls presenter.collect only while
 * collectionFlag is 0, and hideLoading then marks the point imported and starts a sync. Every way
 * out runs through exitToHomeOrLogin.
 */
package com.zendavan.interestpoint.activity;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendavan.basemap.LocationPreviewActivity;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.mvp.presenter.ShareInterestPointPresenter;
import com.zendavan.interestpoint.response.BatchGetInterestPointResponse;
import com.zendavan.task.service.SyncService;

import app.helper.AppPreferences;
import app.helper.GeoUtils;
import app.helper.StringUtils;
import app.helper.TimeUtils;
import app.core.common.media.MediaPreviewHelper;
import app.interestpoint.contract.BatchPoiContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享的兴趣点详情
 */
@Route(path = "/interestpoint/ShareInterestPointDetailActivity")
public class ShareInterestPointDetailActivity extends BaseActivity<ShareInterestPointPresenter>
        implements BatchPoiContract.View {
    @BindView(R.id.ll_spoi_detail)
    public LinearLayout llPoiDetail;
    @BindView(R.id.spoi_detail_titleBar)
    public CustomTitleBar poiDetailTitleBar;
    @BindView(R.id.fl_spoi_detail_resource)
    public FrameLayout flPoiDetailResource;
    @BindView(R.id.iv_spoi_detail_picture)
    public ImageView ivPoiDetailPicture;
    @BindView(R.id.tv_spoi_detail_pic_count)
    public TextView tvPoiDetailPicCount;
    @BindView(R.id.iv_spoi_detail_play)
    public ImageView ivPoiDetailPlay;
    @BindView(R.id.tv_spoi_detail_title)
    public TextView tvPoiDetailTitle;
    @BindView(R.id.tv_spoi_detail_address)
    public TextView tvPoiDetailAddress;
    @BindView(R.id.tv_spoi_detail_latlng)
    public TextView tvPoiDetailLatLng;
    @BindView(R.id.tv_spoi_detail_contactNumber)
    public TextView tvPoiDetailContactNumber;
    @BindView(R.id.tv_spoi_detail_describe)
    public TextView tvPoiDetailDescribe;
    @BindView(R.id.tv_spoi_detail_create_time)
    public TextView tvPoiDetailCreateTime;
    @BindView(R.id.tv_spoi_detail_map)
    public TextView tvPoiDetailMap;
    @BindView(R.id.tv_spoi_detail_import)
    public TextView tvPoiDetailImport;

    /**
     * This is filled by ARouter.inject in initView and defaults to 0 when the extra is absent. It
     * is the id sent both to loadDetail and to collect.
     */
    @Autowired(name = "share.id")
    public int shareId;
    /**
     * This stays null until showDetail runs. onViewClicked and hideLoading dereference it, so they
     * assume a non-null point has been shown.
     */
    public BatchGetInterestPointResponse.InterestPointListBean interestPoint;
    /**
     * This list is built in showDetail only when the resource type is not 2. It holds one entry
     * per resource URL and is used for the image preview. It stays null for videos or when there
     * are no resources.
     */
    private List<LocalMedia> localMediaList;
    /**
     * This holds the full URL of the first resource when the type is 2. Otherwise it stays empty.
     */
    private String videoPath = "";

    /**
     * 退出操作 是否跳到主页面 还是登录页面
     */
    public static void exitActivity(ShareInterestPointDetailActivity shareInterestPointDetailActivity) {
        // This static entry point is used by the title-bar back listener and the loading-dialog
        // cancel listener. It has the same effect as the back key.
        shareInterestPointDetailActivity.exitToHomeOrLogin();
    }

    /**
     * 退出到主页面或登录页面
     */
    private void exitToHomeOrLogin(){
        // When isOnlyActivityOf reports that this is the sole activity, plain finish would leave
        // the user with nothing. In that case it first routes to the main screen with need.sync =
        // 1 if the user is logged in, or else to login.
        if (BaseApplication.getInstance().isOnlyActivityOf(ShareInterestPointDetailActivity.class)){
            if (AppPreferences.getInstance().isLoggedIn()){
                ARouter.getInstance().build("/main/MainActivity")
                        .withInt("need.sync", 1)
                        .navigation();
            } else {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }
        }
        // finish runs in every case, including after the navigation above.
        finish();
    }

    @Override
    public ShareInterestPointPresenter createPresenter() {
        // The presenter receives this activity as its view.
        return new ShareInterestPointPresenter(this);
    }

    @Override
    public void showDetail(BatchGetInterestPointResponse.InterestPointListBean interestPoint) {
        // The dialog is dismissed first so that both the success and the null branch clear it.
        dismissLoadingDialog();
        this.interestPoint = interestPoint;
        if (interestPoint != null) {
            llPoiDetail.setVisibility(View.VISIBLE);
            //资源图片
            List<BatchGetInterestPointResponse.InterestPointListBean.ResourceListBean> imgList = interestPoint.getResourceList();
            // A null or empty resource list hides the whole media frame. Otherwise only the first
            // resource's thumbnail is shown.
            if (imgList != null && imgList.size() > 0) {
                flPoiDetailResource.setVisibility(View.VISIBLE);
                String imgPath = imgList.get(0).getThumbnailUrl();//获取图片信息

                RequestOptions requestOptions = new RequestOptions();
                // The image is cached on disk, center-cropped, and shows a placeholder until the
                // bitmap arrives.
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                requestOptions.centerCrop();
                requestOptions.placeholder(R.drawable.image_placeholder);
                Glide.with(this).asBitmap().load(imgPath).apply(requestOptions).into(ivPoiDetailPicture);

                //如果类型为2 就是视频 否则就是图片并设置数量
                if (interestPoint.getResourceType() == 2) {
                    // For a video, the play icon replaces the count, and only the first resource's
                    // URL is kept for playback.
                    videoPath = imgList.get(0).getUrl();
                    tvPoiDetailPicCount.setVisibility(View.GONE);
                    ivPoiDetailPlay.setVisibility(View.VISIBLE);
                } else {
                    // Any type other than 2 is treated as images. Every resource URL becomes a
                    // LocalMedia entry, so the preview can page through all of them.
                    localMediaList = new ArrayList<>();
                    for (BatchGetInterestPointResponse.InterestPointListBean.ResourceListBean resourceListBeans : imgList) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(resourceListBeans.getUrl());
                        localMediaList.add(localMedia);
                    }
                    tvPoiDetailPicCount.setVisibility(View.VISIBLE);
                    // The "" concatenation passes a String; setText(int) would treat the number as
                    // a resource id. For example, three resources show "3".
                    tvPoiDetailPicCount.setText(imgList.size() + "");
                    ivPoiDetailPlay.setVisibility(View.GONE);
                }
            } else {//如果没有资源图片就不显示
                flPoiDetailResource.setVisibility(View.GONE);
            }

            //标题
            tvPoiDetailTitle.setText(StringUtils.nullToEmpty(interestPoint.getTitle()));
            //地址
            tvPoiDetailAddress.setText(interestPoint.getAddress());
            //坐标
            tvPoiDetailLatLng.setText(GeoUtils.formatCoordinates(
                    interestPoint.getLatitude(),
                    interestPoint.getLongitude()));
            //联系电话
            tvPoiDetailContactNumber.setText(StringUtils.nullToEmpty(interestPoint.getContactNumber()));
            //描述
            tvPoiDetailDescribe.setText(StringUtils.nullToEmpty(interestPoint.getDescription()));
            //创建时间
            tvPoiDetailCreateTime.setText("采集于：" + TimeUtils.formatDateTimeSeconds(interestPoint.getCreateTime()));

            //导入标识 判断数据是否已经导入 0 没有导入 其他 已经导入
            if (interestPoint.getCollectionFlag() == 0) {
                tvPoiDetailImport.setText("导入");
            } else {
                tvPoiDetailImport.setText("已导入");
            }
        } else {
            // A null detail is treated as a load failure: it shows a toast, then leaves the
            // screen.
            showToast("获取数据失败");
            exitToHomeOrLogin();
        }
    }

    @Override
    public void showMessage(String message) {
        // Any message ends the screen. The dialog is dismissed and the toast shown before exiting.
        dismissLoadingDialog();
        showToast(message);
        exitToHomeOrLogin();
    }

    @Override
    public void hideLoading() {
        showToast("导入成功");
        // The flag is set locally to 1 and the same rule as in showDetail is re-applied, so the
        // label always becomes "已导入". After that, further import taps do nothing.
        interestPoint.setCollectionFlag(1);
        if (interestPoint.getCollectionFlag() == 0) {
            tvPoiDetailImport.setText("导入");
        } else {
            tvPoiDetailImport.setText("已导入");
        }

        //开始同步
        SyncService.startSync(this);
    }

    @Override
    public void onBackPressed() {
        // The back key skips the default finish and uses the exit routing, so a sole activity
        // still leads to home or login.
        exitToHomeOrLogin();
    }

    @OnClick({R.id.fl_spoi_detail_resource, R.id.tv_spoi_detail_map,
                 R.id.tv_spoi_detail_import})
    public void onViewClicked(View v) {
        if (R.id.fl_spoi_detail_resource == v.getId()) {//点击图片
            // Type 1 previews all images starting at index 0, and type 2 plays videoPath. Any
            // other type does nothing on tap, even though showDetail built an image list for it.
            if (interestPoint.getResourceType() == 1) {
                MediaPreviewHelper.with(this).previewImages(
                        0, "/DgTravel/Images", localMediaList);
            } else if (interestPoint.getResourceType() == 2) {
                MediaPreviewHelper.with(this).previewVideo(videoPath);
            }
        } else if (R.id.tv_spoi_detail_map == v.getId()) {//地图
            // The map screen is opened with type 0 and the point's latitude and longitude as
            // extras.
            Intent intent = new Intent(this, LocationPreviewActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("latitude", interestPoint.getLatitude());
            intent.putExtra("longitude", interestPoint.getLongitude());
            startActivity(intent);
        } else if (R.id.tv_spoi_detail_import == v.getId()) {//导入
            // collect is sent only while the point is not imported, which keeps repeated taps from
            // importing twice once hideLoading sets the flag.
            if (interestPoint.getCollectionFlag() == 0) {
                presenter.collect(shareId);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_interest_point_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // Injection must come before loadDetail below; otherwise shareId would still be 0 when the
        // request is made.
        ARouter.getInstance().inject(this);
        // INVISIBLE keeps the layout's space but hides the empty views until showDetail sets them
        // to VISIBLE.
        llPoiDetail.setVisibility(View.INVISIBLE);
        poiDetailTitleBar.setTitle("详情");
        poiDetailTitleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                exitActivity(ShareInterestPointDetailActivity.this);
            }
        });
        // Cancelling the loading dialog leaves the screen instead of leaving an empty detail page.
        showLoadingDialog("", false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                exitActivity(ShareInterestPointDetailActivity.this);
            }
        });
        // The request is made last, once shareId, the views and the dialog are all ready.
        presenter.loadDetail(shareId);
    }
}
