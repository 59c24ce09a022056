/*
 * Shows one shared picture or video, loaded through the presenter with the shareId injected in
 * initView, and lets the user toggle the overlay bars, play a video, save the file to the gallery,
 * open its location or import it. showPictureList is the hub: the presenter calls it with the
 * bean, and the download and save flows call it again after they change the resource's local URL,
 * so it is written to be run repeatedly. Every later handler reads pictureBean, so those actions
 * assume showPictureList has already run once. Addresses come from the bean when complete, else
 * from an AMap reverse geocode that falls back to ReverseGeocoder; network work runs on the io
 * scheduler, reports on the main thread and is bound to the activity lifecycle.
 */
package com.zendavan.zenvonor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.zendavan.basemap.LocationPreviewActivity;
import com.zendavan.commonlib.R;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bubbleview.BubbleLinearLayout;
import com.zendavan.commonlib.gallery.widget.PreviewPopupWindow;
import com.zendavan.zenvonor.R2;
import com.zendavan.zenvonor.mvp.presenter.SharePicturePresenter;
import com.zendavan.zenvonor.response.BatchGetZenvoNorResponse;
import com.zendavan.task.service.SyncService;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.core.common.bubble.BubblePopupWindow;
import app.core.common.bubble.PopupOffset;
import app.geocode.GeocodeResponse;
import app.geocode.ReverseGeocoder;
import app.helper.AppPreferences;
import app.helper.GeoUtils;
import app.helper.LogUtil;
import app.helper.MediaStoreFiles;
import app.helper.PermissionRequester;
import app.helper.StringUtils;
import app.helper.TimeUtils;
import com.zendavan.commonlib.gallery.VideoPlayer;
import app.zenvonor.contract.CollectionContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

/**
 * Callers must build this exact path to open the screen; it reads "SharePictureDetailsActivity",
 * which differs from the class name by one letter.
 */
@Route(path = "/zenvonor/SharePictureDetailsActivity")
public class SharePictureDetailActivity extends BaseActivity<SharePicturePresenter> implements CollectionContract.CollectionView, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Set by the generated injector from the "share.id" int extra; the injector passes the field
     * itself as the default, so a missing extra leaves the initial 0.
     */
    @Autowired(name = "share.id")
    public int shareId;

    @BindView(R2.id.iv_sp_back)
    public ImageView ivBack;
    /**
     * Hidden and shown together with llInfo by toggleBars, and used as the anchor for the info
     * popup.
     */
    @BindView(R2.id.ll_sp_titleBar)
    public LinearLayout llTitleBar;
    @BindView(R2.id.ll_sp_title_and_time)
    public LinearLayout llTitleAndTime;
    @BindView(R2.id.iv_sp_more)
    public ImageView ivMore;
    @BindView(R2.id.tv_sp_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_sp_address)
    public TextView tvAddress;
    @BindView(R2.id.tv_sp_latlng)
    public TextView tvLatlng;
    @BindView(R2.id.tv_sp_info_original)
    public TextView tvInfoOriginal;

    /**
     * Forced visible on every showPictureList call, independent of llTitleBar.
     */
    @BindView(R2.id.ll_sp_info)
    public LinearLayout llInfo;
    /**
     * Visible only for non-video resources; type 2 swaps it for the cover and play views.
     */
    @BindView(R2.id.pv_sp_picture)
    public PhotoView pvPicture;
    @BindView(R2.id.iv_sp_cover)
    public ImageView ivCover;
    @BindView(R2.id.iv_sp_play)
    public ImageView ivPlay;

    @BindView(R2.id.tv_sp_desc)
    public TextView tvDesc;
    @BindView(R2.id.tv_sp_create_time)
    public TextView tvCreateTime;
    @BindView(R2.id.tv_sp_source)
    public TextView tvSource;
    @BindView(R2.id.tv_sp_location_sign)
    public TextView tvLocationSign;

    /**
     * Built lazily on the first showInfoPopup and then reused, so its import label is set only at
     * creation and later changed through tvImport.
     */
    private BubblePopupWindow infoPopup;
    /**
     * Null until the info popup is first built, which is why onCollectionSuccess checks it before
     * writing.
     */
    public TextView tvImport;
    private PopupOffset popupOffset;
    /**
     * The last bean passed to showPictureList; it is null until the presenter delivers one, and
     * the geocode, save, popup and import handlers all dereference it.
     */
    private BatchGetZenvoNorResponse.ZenvoNorListBean pictureBean;
    /**
     * Created on the first save request and reused for later storage permission requests.
     */
    private RxPermissions rxPermissions;

    private PreviewPopupWindow previewPopupWindow;
    /**
     * Created on the first reverseGeocode call with this activity as its listener, so results
     * arrive in onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;

    @Override
    public SharePicturePresenter createPresenter() {
        // The presenter receives this activity as its view and reports back through
        // showPictureList, showMessage and onCollectionSuccess.
        return new SharePicturePresenter(this);
    }


    @Override
    public int getLayoutId() {
        return com.zendavan.zenvonor.R.layout.activity_share_picture_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // Injection has to happen before the load below; otherwise shareId would still be 0 when
        // it is handed to the presenter.
        ARouter.getInstance().inject(this);
        presenter.loadSharedPicture(shareId);
    }

    /**
     * Renders the bean and stores it as the shared pictureBean. The download and save flows call
     * it again, so fields that can change between runs, such as the original-download link, are
     * reset before they are decided.
     */
    @Override
    public void showPictureList(BatchGetZenvoNorResponse.ZenvoNorListBean bean) {
        this.pictureBean = bean;
        LogUtil.debug("[Bean] = " + bean.toString());

        // 页面操作按钮
        ivMore.setVisibility(View.VISIBLE);

        // 地址信息
        String address = bean.getAddress();
        String province = bean.getProvince();
        String city = bean.getCity();
        // The stored address is shown directly only when address, province and city are all
        // non-empty. For example, an address with an empty city still triggers reverseGeocode, and
        // tvAddress keeps its previous text until a geocode callback sets it.
        if (!StringUtils.isEmpty(address)
                && !StringUtils.isEmpty(province)
                && !StringUtils.isEmpty(city)) {
            tvAddress.setText(address);
        } else {
            reverseGeocode();
        }

        // Coordinates and take time are joined with "/" on one line.
        tvLatlng.setText(GeoUtils.formatCoordinates(bean.getLatitude(), bean.getLongitude()) + "/" + TimeUtils.formatDateZh(bean.getTakeTime()));

        // Reset first, so a re-render after a successful download hides the link once localUrl is
        // set.
        tvInfoOriginal.setVisibility(View.GONE);
        final BatchGetZenvoNorResponse.ZenvoNorListBean.ResourceBean resource = bean.getResource();
        if (resource != null) {
            // The download-original link appears only for resource types 0 and 1, and only while
            // no local copy is recorded.
            if ((bean.getResourceType() == 0 || bean.getResourceType() == 1) && TextUtils.isEmpty(resource.getLocalUrl())) {
                tvInfoOriginal.setVisibility(View.VISIBLE);
                tvInfoOriginal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 下载图片
                        downloadImage(resource.getUrl());
                        // Hidden at once; downloadImage re-renders on both success and error, so a
                        // failed download brings the link back because localUrl is still empty.
                        tvInfoOriginal.setVisibility(View.GONE);
                    }
                });
            }
            // Type 2 is handled as video: the cover image and play button replace the PhotoView.
            if (bean.getResourceType() == 2) {
                // 视频
                pvPicture.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);

                // The cover is the best thumbnail loaded as a bitmap with full disk caching; the
                // video placeholder shows until it loads.
                String coverUrl = resource.getBestThumbnailUrl();
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.placeholder(com.zendavan.zenvonor.R.drawable.icon_error_video);
                Glide.with(this).asBitmap()
                        .load(coverUrl)
                        .apply(options)
                        .into(ivCover);
                ivCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 切换标题栏和信息栏的显示
                        toggleBars();
                    }
                });
                // Returning true consumes the long press, so it does not also count as a click
                // that would toggle the bars.
                ivCover.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showPreviewPopup();
                        return true;
                    }
                });

                // The resource captured at render time supplies the URL when play is tapped, not
                // when the view is built.
                ivPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = resource.getLocalOrRemoteUrl();
                        VideoPlayer.get(SharePictureDetailActivity.this).play(url);
                    }
                });
            } else {
                ivCover.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                pvPicture.setVisibility(View.VISIBLE);
                // The PhotoView shows the thumbnail; the original is fetched only by the download
                // link or the save action.
                String bestUrl = resource.getBestThumbnailUrl();
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.placeholder(com.zendavan.zenvonor.R.drawable.img_picloading);
                Glide.with(this)
                        .asBitmap()
                        .load(bestUrl)
                        .apply(options)
                        .into(pvPicture);

                pvPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 切换标题栏和信息栏的显示
                        toggleBars();
                    }
                });

                // A long press opens the save popup; returning true keeps the click listener from
                // also firing.
                pvPicture.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showPreviewPopup();
                        return true;
                    }
                });

            }
        }

        // 描述信息
        if (!StringUtils.isEmpty(bean.getDesc())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText("描述：" + bean.getDesc());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // 图片来源(保存地址)
        tvSource.setVisibility(View.GONE);

        // 创建信息
        tvLocationSign.setVisibility(View.VISIBLE);

        // llInfo is forced visible but llTitleBar is not. So if toggleBars had hidden both, a
        // re-render leaves llInfo shown and the title bar gone, and the next tap shows both.
        llTitleAndTime.setVisibility(View.GONE);
        llInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 从网络下载原图到本地
     */
    private void downloadImage(final String downloadUrl) {
        // An empty URL returns before any dialog is shown.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            URL url = new URL(downloadUrl);
                            // Files go to the app-private "Images" directory; mkdirs only runs if
                            // the directory is absent.
                            File pictureDir = getDir("Images", Context.MODE_PRIVATE);
                            if (!pictureDir.exists()) {
                                pictureDir.mkdirs();
                            }
                            // The file name is the current epoch milliseconds plus ".jpg".
                            String pictureFilePath = pictureDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                            byte[] buffer = new byte[8192];
                            int count = -1;
                            long startTime = System.currentTimeMillis();

                            try (BufferedInputStream in = new BufferedInputStream(url.openStream());
                                 BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(pictureFilePath))) {
                            int length = 0;
                            // read returns -1 at end of stream, so each pass writes exactly count
                            // bytes. speed is bytes per millisecond, with the elapsed time clamped
                            // to at least 1; for example, 16384 bytes read in 0 ms gives 16384.
                            while ((count = in.read(buffer)) > -1) {
                                length += count;
                                out.write(buffer, 0, count);
                                long speed = length / Math.max(1, System.currentTimeMillis() - startTime);
                            }
                            out.flush();
                            }
                            // The path is emitted only after try-with-resources has closed both
                            // streams, so the file is complete.
                            emitter.onNext(pictureFilePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // After onError, RxJava2 ignores the following onComplete, so the
                            // observer sees only one terminal event.
                            emitter.onError(e);
                        }
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog("请稍候...", true, null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissLoadingDialog();
                    }
                })
                .compose(SharePictureDetailActivity.this.bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String localUrl) {
                        if (!TextUtils.isEmpty(localUrl)) {
                            // The local path is recorded on the shared bean, so the re-render in
                            // onComplete hides the download link.
                            pictureBean.getResource().setLocalUrl(localUrl);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("下载失败");
                        // The re-render shows the download link again, because localUrl was not
                        // set.
                        showPictureList(pictureBean);
                    }

                    @Override
                    public void onComplete() {
                        // 重新填充页面数据
                        showPictureList(pictureBean);
                    }
                });
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Any rCode other than 1000, or a 1000 result with an empty formatted address, falls back to
     * fetchAddress with the query's own point. An address equal to the bean's returns early and
     * leaves tvAddress unchanged; any other address is shown and stored.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 1000) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            String address = regeocodeAddress.getFormatAddress();
            String province = regeocodeAddress.getProvince();
            String city = regeocodeAddress.getCity();
            if (StringUtils.isEmpty(address)) {
                fetchAddress(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
                return;
            }
            if (address.equals(pictureBean.getAddress())) {
                return;
            }
            tvAddress.setText(regeocodeAddress.getFormatAddress());
            updateAddress(address, province, city);
        } else {
            fetchAddress(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        }
    }

    /**
     * 更新图片的地址信息
     *
     * @param address
     * @param province
     * @param city
     */
    private void updateAddress(String address, String province, String city) {
        pictureBean.setAddress(address);
        pictureBean.setProvince(province);
        pictureBean.setCity(city);
    }

    /**
     * Any message from the presenter is shown as a toast and then closes the screen.
     */
    @Override
    public void showMessage(String msg) {
        showToast(msg);
        exitActivity();
    }

    /**
     * Setting the flag to 1 makes later import taps skip the presenter call. The label updates
     * only if the popup has already been built, and a sync is started afterwards.
     */
    @Override
    public void onCollectionSuccess() {
        pictureBean.setCollectionFlag(1);
        showToast("导入成功");
        if (tvImport != null) {
            tvImport.setText("已导入");
        }
        SyncService.startSync(this);
    }

    /**
     * Back goes through exitActivity, so it gets the same fallback navigation as the back icon.
     */
    @Override
    public void onBackPressed() {
        exitActivity();
    }

    @OnClick({R2.id.iv_sp_back, R2.id.ly_sp_address, R2.id.iv_sp_more,R2.id.ll_sp_title_and_time})
    public void onViewClicked(View view) {
        if (view.getId() == com.zendavan.zenvonor.R.id.iv_sp_back) {
            exitActivity();
        } else if (view.getId() == com.zendavan.zenvonor.R.id.ly_sp_address) {
            // Tapping the address re-runs the reverse geocode even when an address is already
            // shown.
            reverseGeocode();
        } else if (view.getId() == com.zendavan.zenvonor.R.id.iv_sp_more) {
            showInfoPopup();
        }
    }

    /**
     * Closes the screen. If this activity is the only one left, it first opens the main screen
     * with need.sync set to 1 when the user is logged in, or the login screen otherwise.
     */
    private void exitActivity() {
        // 仅剩本页面时，跳转到主页或登录页
        if (BaseApplication.getInstance().isOnlyActivityOf(SharePictureDetailActivity.class)) {
            if (AppPreferences.getInstance().isLoggedIn()) {
                ARouter.getInstance().build("/main/MainActivity")
                        .withInt("need.sync", 1)
                        .navigation();
            } else {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }
        }
        finish();
    }

    private void reverseGeocode() {
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // Needs pictureBean to be set. It queries a 200 m radius around the bean's point in AMap
        // coordinates, and the result is delivered asynchronously to onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(pictureBean.getLatitude(), pictureBean.getLongitude()), 200f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query); // 异步逆地理编码请求
    }

    /**
     * Second address source, used when the AMap result is missing or empty. ReverseGeocoder runs
     * on the io scheduler; a null response cannot be emitted in RxJava2 and becomes an error,
     * which shows "未知" just as a thrown exception does.
     */
    private void fetchAddress(final double latitude, final double longitude) {
        // 反地址解析
        Observable.create(new ObservableOnSubscribe<GeocodeResponse>() {
            @Override
            public void subscribe(ObservableEmitter<GeocodeResponse> emitter) throws Exception {
                emitter.onNext(ReverseGeocoder.getInstance().reverseGeocode(latitude, longitude));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(SharePictureDetailActivity.this.bindToLifecycle())
                .subscribe(new Observer<GeocodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeocodeResponse result) {
                        if (result != null && result.getResult() != null) {
                            String address = result.getResult().getFormattedAddress();
                            String province = null;
                            String city = null;

                            GeocodeResponse.Result.AddressComponent addressComponent = result.getResult().getAddressComponent();
                            if (addressComponent != null) {
                                province = result.getResult().getAddressComponent().getProvince();
                                city = result.getResult().getAddressComponent().getCity();
                            }

                            // A non-empty address that differs from the bean's is shown and
                            // stored. An identical address changes nothing. An empty address shows
                            // "未知" and leaves the bean unchanged.
                            if (!StringUtils.isEmpty(address) && !address.equals(pictureBean.getAddress())) {
                                tvAddress.setText(address);
                                updateAddress(address, province, city);
                            }
                            if (StringUtils.isEmpty(address)) {
                                tvAddress.setText("未知");
                            }
                        } else {
                            tvAddress.setText("未知");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Any failure of the lookup leaves the address shown as "未知".
                        tvAddress.setText("未知");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves the original picture to the gallery. A best original URL that is not an http URL is
     * treated as a local path and copied at once. Otherwise the file is downloaded into "Images"
     * behind a cancellable dialog, and then copied.
     */
    private void savePicture() {
        final BatchGetZenvoNorResponse.ZenvoNorListBean.ResourceBean r = pictureBean.getResource();
        if (r != null) {
            // 已有本地资源
            if (!MediaStoreFiles.isHttpUrl(r.getBestOriginalUrl())) {
                File pictureFile = new File(r.getBestOriginalUrl());
                String pictureFilePath = MediaStoreFiles.saveImageToGallery(getApplicationContext(), pictureFile.getAbsolutePath(), pictureFile.getName());
                if (pictureFilePath == null) {
                    showToast(getString(R.string.picture_save_error));
                    return;
                }
                showToast(getString(R.string.picture_save_success) + "\n" + pictureFilePath);
                return;
            }
            // 原图地址
            saveCancelled = false;
            Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            try {
                                URL url = new URL(r.getBestOriginalUrl());
                                File pictureDir = getDir("Images", Context.MODE_PRIVATE);
                                if (!pictureDir.exists()) {
                                    pictureDir.mkdirs();
                                }
                                String pictureFilePath = pictureDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                                byte[] buffer = new byte[8192];
                                int count = -1;
                                long startTime = System.currentTimeMillis();

                                try (BufferedInputStream in = new BufferedInputStream(url.openStream());
                                     BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(pictureFilePath))) {
                                int length = 0;
                                // The flag is checked before each 8192-byte read, so a cancel
                                // stops within one chunk and leaves a partial file on disk.
                                while (!saveCancelled && (count = in.read(buffer)) > -1) {
                                    length += count;
                                    out.write(buffer, 0, count);
                                    long speed = length / Math.max(1, System.currentTimeMillis() - startTime);
                                }
                                out.flush();
                                }
                                // A cancelled run emits an empty string, which onNext treats as
                                // "nothing to save".
                                if (!saveCancelled) {
                                    emitter.onNext(pictureFilePath);
                                } else {
                                    emitter.onNext("");
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            }
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Cancelling the dialog sets the volatile flag that the io thread
                            // polls in the copy loop.
                            showLoadingDialog("正在保存...", true, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // 取消下载
                                    saveCancelled = true;
                                }
                            });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            dismissLoadingDialog();
                        }
                    })
                    .compose(SharePictureDetailActivity.this.bindToLifecycle())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String localUrl) {
                            // An empty path means the user cancelled, so nothing is recorded or
                            // copied.
                            if (TextUtils.isEmpty(localUrl)) {
                                return;
                            }
                            // 更新路径
                            r.setLocalUrl(localUrl);
                            // 保存到相册
                            File f = new File(localUrl);
                            String url = MediaStoreFiles.saveImageToGallery(BaseApplication.getInstance(), f.getAbsolutePath(), f.getName());
                            if (url == null) {
                                showToast(getString(R.string.picture_save_error));
                                return;
                            }
                            showToast(getString(R.string.picture_save_success) + "\n" + url);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The toast appends the exception message to the save-error text.
                            showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // 重新填充页面数据
                            showPictureList(pictureBean);
                        }
                    });
        }
    }

    /**
     * Same flow as savePicture, but the file goes to the private "Videos" directory as ".mp4" and
     * is copied with saveVideoToGallery.
     */
    private void saveVideo() {
        final BatchGetZenvoNorResponse.ZenvoNorListBean.ResourceBean r = pictureBean.getResource();
        if (r != null) {
            // 已有本地资源
            if (!MediaStoreFiles.isHttpUrl(r.getBestOriginalUrl())) {
                File videoFile = new File(r.getBestOriginalUrl());
                String videoFilePath = MediaStoreFiles.saveVideoToGallery(getApplicationContext(), videoFile.getAbsolutePath(), videoFile.getName());
                if (videoFilePath == null) {
                    showToast(getString(R.string.picture_save_error));
                    return;
                }
                showToast(getString(R.string.picture_save_success) + "\n" + videoFilePath);
                return;
            }
            // 原视频地址
            saveCancelled = false;
            Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                            try {
                                URL url = new URL(r.getBestOriginalUrl());
                                File pictureDir = getDir("Videos", Context.MODE_PRIVATE);
                                if (!pictureDir.exists()) {
                                    pictureDir.mkdirs();
                                }
                                String pictureFilePath = pictureDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4";
                                byte[] buffer = new byte[8192];
                                int count = -1;
                                long startTime = System.currentTimeMillis();

                                try (BufferedInputStream in = new BufferedInputStream(url.openStream());
                                     BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(pictureFilePath))) {
                                int length = 0;
                                // As in savePicture, a cancel stops the copy within one 8192-byte
                                // chunk.
                                while (!saveCancelled && (count = in.read(buffer)) > -1) {
                                    length += count;
                                    out.write(buffer, 0, count);
                                    long speed = length / Math.max(1, System.currentTimeMillis() - startTime);
                                }
                                out.flush();
                                }
                                if (!saveCancelled) {
                                    emitter.onNext(pictureFilePath);
                                } else {
                                    emitter.onNext("");
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                emitter.onError(e);
                            }
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoadingDialog("正在保存...", true, new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // 取消下载
                                    saveCancelled = true;
                                }
                            });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            dismissLoadingDialog();
                        }
                    })
                    .compose(SharePictureDetailActivity.this.bindToLifecycle())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String localUrl) {
                            // An empty path means the save was cancelled.
                            if (TextUtils.isEmpty(localUrl)) {
                                return;
                            }
                            // 更新路径
                            r.setLocalUrl(localUrl);
                            // 保存到相册
                            File f = new File(localUrl);
                            String url = MediaStoreFiles.saveVideoToGallery(BaseApplication.getInstance(), f.getAbsolutePath(), f.getName());
                            if (url == null) {
                                showToast(getString(R.string.picture_save_error));
                                return;
                            }
                            showToast(getString(R.string.picture_save_success) + "\n" + url);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                        }

                        // Unlike savePicture, a completed video save does not re-render the page.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    // 保存时的取消标记
    public volatile boolean saveCancelled = false;

    /**
     * Both bars visible hides both; any other combination shows both. For example, llInfo visible
     * with llTitleBar gone shows both.
     */
    private void toggleBars() {
        if (llTitleBar.getVisibility() == View.VISIBLE && llInfo.getVisibility() == View.VISIBLE) {
            llTitleBar.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);
        } else {
            llTitleBar.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the popup once. The import label is set from the collection flag at build time;
     * afterwards onCollectionSuccess is what changes it.
     */
    private void showInfoPopup() {
        if (infoPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(com.zendavan.zenvonor.R.layout.popup_share_picture_detail, null);
            TextView tvLocation = contentView.findViewById(com.zendavan.zenvonor.R.id.tv_sp_location);
            tvImport = contentView.findViewById(com.zendavan.zenvonor.R.id.tv_sp_import);
            if (pictureBean.getCollectionFlag() == 1) {
                tvImport.setText("已导入");
            } else {
                tvImport.setText("导入");
            }
            tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoPopup.dismiss();
                    double lat = pictureBean.getLatitude();
                    double lng = pictureBean.getLongitude();
                    // Latitude and longitude both 0 count as "no location" and show a toast. A
                    // point with latitude 0 and longitude 116 still opens the preview.
                    if (lat == 0 && lng == 0) {
                        showToast("该图片无位置信息！");
                        return;
                    }
                    Intent intent = new Intent(SharePictureDetailActivity.this, LocationPreviewActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("latitude", lat);
                    intent.putExtra("longitude", lng);
                    startActivity(intent);
                }
            });
            tvImport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoPopup.dismiss();
                    // Once the collection flag is 1, import taps only close the popup, which
                    // prevents duplicate import requests.
                    if (pictureBean.getCollectionFlag() != 1) {
                        // 导入
                        presenter.collectPicture(shareId);
                    }
                }
            });
            BubbleLinearLayout rootView = contentView.findViewById(com.zendavan.zenvonor.R.id.popup_bubble);
            infoPopup = new BubblePopupWindow(contentView, rootView);
        }
        if (popupOffset == null) {
            popupOffset = new PopupOffset(4, 2);
        }
        // Reuses the same popup and offset on every tap, anchored to the title bar.
        infoPopup.showAt(llTitleBar, popupOffset, getResources().getDimensionPixelSize(com.zendavan.zenvonor.R.dimen.dp_15), 0);
    }

    /**
     * Built once and reused. Its save action requests storage permission first, then saves a video
     * for type 2 and a picture for every other type.
     */
    private void showPreviewPopup() {
        if (previewPopupWindow == null) {
            previewPopupWindow = new PreviewPopupWindow(this);
            previewPopupWindow.setPopupGravity(Gravity.BOTTOM);
            previewPopupWindow.setActionListener(new PreviewPopupWindow.OnPreviewActionListener() {
                @Override
                public void onSaveClick() {
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(SharePictureDetailActivity.this);
                    }
                    PermissionRequester.requestStorage(new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (pictureBean.getResourceType() == 2) {
                                saveVideo();
                            } else {
                                savePicture();
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            // Only a plain denial shows a toast; a permanent denial does nothing.
                            showToast("下载失败，缺少储存权限！");
                        }

                        @Override
                        public void onPermanentlyDenied(List<String> permanentDeniedPermissions) {
                        }
                    }, rxPermissions);

                    // The popup closes right after the request starts; the permission callbacks
                    // and the save may finish later.
                    previewPopupWindow.dismiss();
                }
            });
        }
        previewPopupWindow.showPopupWindow();
    }
}
