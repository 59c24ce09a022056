/*
 * Shows a swipeable pager of location-tagged pictures and videos, loaded through the presenter
 * according to sortType, with an info panel for the page in view. showPicture is the hub: every
 * page change, deletion and image save goes through it to set currentPosition and currentPicture,
 * which the menu, geocoding, download and save handlers then read. A missing address is resolved
 * first by the AMap reverse geocoder. If that query fails or returns an empty address, a second
 * geocoder runs on an io thread. Geocoder results are dropped unless their coordinates still match
 * currentPicture. Changes to the description, address or local file path, and deletions, go to
 * ZenvoNorStore, and a successful store write queues a matching upload task.
 */
package com.zendavan.zenvonor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.zendavan.basemap.LocationPreviewActivity;
import com.zendavan.commonlib.R;
import com.zendavan.commonlib.activity.InputActivity;
import com.zendavan.commonlib.application.BaseApplication;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.ShareBean;
import com.zendavan.commonlib.bubbleview.BubbleLinearLayout;
import com.zendavan.commonlib.gallery.widget.PreviewPopupWindow;
import com.zendavan.commonlib.gallery.widget.PreviewViewPager;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.sqlbean.ZenvoNor;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.zenvonor.R2;
import com.zendavan.zenvonor.mvp.presenter.ZenvoNorPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.geocode.GeocodeResponse;
import app.geocode.ReverseGeocoder;
import app.core.common.bubble.BubblePopupWindow;
import app.core.common.bubble.PopupOffset;
import app.helper.GeoUtils;
import app.helper.JsonUtils;
import app.helper.MediaStoreFiles;
import app.helper.PermissionRequester;
import app.helper.StringUtils;
import app.helper.TimeUtils;
import com.zendavan.commonlib.gallery.VideoPlayer;
import app.database.InterestPointQuery;
import app.database.ZenvoNorStore;
import app.database.TrackRepository;
import app.zenvonor.contract.ZenvoNorContract;
import app.zenvonor.contract.ZenvoNorViews;
import app.upload.UploadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

@Route(path = "/zenvonor/ZenvoNorDetailsActivity")
public class ZenvoNorDetailsActivity extends BaseActivity<ZenvoNorPresenter> implements ZenvoNorContract.ZenvoNorView, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R2.id.iv_back)
    public ImageView ivBack;

    @BindView(R2.id.tv_address)
    public TextView tvAddress;
    @BindView(R2.id.pv_location_pictures)
    public PreviewViewPager previewViewPager;

    @BindView(R2.id.ll_info)
    public LinearLayout llInfo;
    @BindView(R2.id.tv_latlng)
    public TextView tvLatlng;

    @BindView(R2.id.tv_info_original)
    public TextView tvInfoOriginal;

    @BindView(R2.id.tv_desc)
    public TextView tvDesc;

    @BindView(R2.id.iv_more)
    public ImageView ivMore;

    @BindView(R2.id.tv_source)
    public TextView tvSource;

    @BindView(R2.id.tv_location_sign)
    public TextView tvLocationSign;


    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_create_time)
    public TextView tvCreateTime;


    @BindView(R2.id.ll_title_and_time)
    public LinearLayout llTitleAndTime;


    @BindView(R2.id.ll_title_bar)
    public LinearLayout llTitleBar;


    /**
     * Filled from Intent extras by ARouter.getInstance().inject in initView. sortType picks which
     * presenter query loadByType runs, and province and city are read only when it is 2.
     */
    @Autowired(name = "sortType")
    public int sortType;
    @Autowired(name = "province")
    public String province;
    @Autowired(name = "city")
    public String city;
    /**
     * Index of the page in view. It starts as the launch extra and is passed to setCurrentItem.
     * showPicture then rewrites it after clamping, so the handlers can use it to index pictures.
     */
    @Autowired(name = "currentPosition")
    public int currentPosition;

    private GeocodeSearch geocodeSearch;
    /**
     * The ZenvoNor at currentPosition, set only by showPicture. Both geocoder callbacks compare
     * their coordinates against it to drop stale answers.
     */
    private ZenvoNor currentPicture;
    private SimpleFragmentAdapter pagerAdapter;

    /**
     * Assigned from the presenter in showPictures and read by the adapter. Deletion removes items
     * from it in place, so getCount reflects the change after notifyDataSetChanged.
     */
    private List<ZenvoNor> pictures;
    private LayoutInflater inflater;

    /**
     * Built lazily on the first tap of the more button and reused after that.
     */
    private BubblePopupWindow popupMenu;
    private PopupOffset popupOffset;

    /**
     * Ties the InputActivity launch from the edit-description menu item to its result in
     * onActivityResult.
     */
    private final int inputRequestCode = 1005;
    private RxPermissions rxPermissions;
    private PreviewPopupWindow previewPopup;


    @Override
    public ZenvoNorPresenter createPresenter() {
        return new ZenvoNorPresenter(this);
    }

    /**
     * An empty list hides the info panel and the more button and returns before any adapter is
     * set, so the pager stays blank. The page listener is attached after setCurrentItem, so the
     * first page is not reported through onPageSelected and is shown by the direct showPicture
     * call below.
     */
    @Override
    public void showPictures(List<ZenvoNor> pictures) {
        this.pictures = pictures;
        if (pictures.size() <= 0) {
            llInfo.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            showToast("加载错误");
            return;
        }

        ivMore.setVisibility(View.VISIBLE);


        pagerAdapter = new SimpleFragmentAdapter();
        previewViewPager.setAdapter(pagerAdapter);
        previewViewPager.setCurrentItem(currentPosition);
        previewViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every swipe goes through showPicture, which updates currentPosition and
                // currentPicture for the menu, geocoder and save handlers.
                showPicture(position);
            }
        });

        showPicture(currentPosition);
        llInfo.setVisibility(View.VISIBLE);
    }

    /**
     * The result is forwarded to UMShareAPI first so share callbacks still arrive. Only an OK
     * result for inputRequestCode is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(ZenvoNorDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
        //处理返回结果
        if (resultCode == RESULT_OK && requestCode == inputRequestCode) {
            String result = data.getStringExtra("result");
            // A missing result extra leaves the description untouched.
            if (result == null) {
                return;
            }

            //保存
            currentPicture.setDesc(result);
            // The description row changes only when the store write succeeds. On success an upload
            // task is queued with the picture's autoincrement id, creation time and phone, and an
            // empty description hides the row.
            if (ZenvoNorStore.updatePicture(currentPicture)) {
                UploadScheduler.updatePictureTask(this, currentPicture.getAutoincrementId(), currentPicture.getCreateTime(), currentPicture.getPhone());
                if (!StringUtils.isEmpty(currentPicture.getDesc())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setText("描述：" + currentPicture.getDesc());
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
            }
        }
    }

    // 用户取消保存时置为 true，下载循环随之停止
    public volatile boolean saveCancelled = false;

    /**
     * 下载原图
     */
    private void downloadOriginal(final int currentIndex, final String downloadUrl) {
        // Downloads the original for currentIndex on an io thread into the app-private Images
        // directory, naming the file with a millisecond timestamp. It then records the path in
        // that picture's Resource JSON on the main thread. An empty URL starts nothing.
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        // A loading dialog opens on subscribe and closes on terminate, and bindToLifecycle ties
        // the stream to the activity's lifecycle.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    URL url = new URL(downloadUrl);
                    File file = getDir("Images", Context.MODE_PRIVATE);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String targetPath = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

                    byte[] buffer = new byte[1024 * 8];
                    int read;
                    int ravage = 0;
                    long beginTime = System.currentTimeMillis();

                    // try-with-resources closes both streams even when a read or write throws.
                    // Data is copied in 8 KB chunks until read returns -1.
                    try (BufferedInputStream bis = new BufferedInputStream(url.openStream());
                         BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetPath))) {
                        while ((read = bis.read(buffer)) > -1) {
                            bos.write(buffer, 0, read);
                            ravage += read;
                            long speed = (ravage / Math.max(1, System.currentTimeMillis() - beginTime));
                        }

                        bos.flush();
                    }

                    // The path is emitted only after the output is flushed and both streams are
                    // closed, so the file is complete when onNext receives it.
                    emitter.onNext(targetPath);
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
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                        // The list can shrink through deletion while the download runs, so the
                        // index is checked again and an out-of-range index discards the file.
                        // Example: a download starts at index 3, then two deletions leave 3
                        // pictures; 3 >= 3, so the file is deleted.
                        if (currentIndex < 0 || currentIndex >= pictures.size()) {
                            new File(path).delete();
                            return;
                        }

                        ZenvoNor picture = pictures.get(currentIndex);
                        Resource resource = JsonUtils.fromJson(picture.getResource(), Resource.class);
                        // The path is stored only if the picture still has the same encoded URL
                        // that was downloaded; otherwise the file is deleted. The pager redraws
                        // only when the user is still on that page.
                        if (resource != null && downloadUrl.equals(resource.getEncodedUrl())) {
                            resource.setLocalUrl(path);
                            picture.setResource(JsonUtils.toJson(resource));
                            ZenvoNorStore.updatePicture(picture);
                            if (currentPosition == currentIndex) {
                                pagerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            new File(path).delete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("下载失败");
                        // The original button was hidden when tapped. It is shown again so the
                        // user can retry, but only if that page is still the one in view.
                        if (currentPosition == currentIndex) {
                            tvInfoOriginal.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return com.zendavan.zenvonor.R.layout.activity_location_picture_details;
    }

    @Override
    public void initView() {
        super.initView();
        // Fills sortType, province, city and currentPosition from the Intent. This must run before
        // loadByType, which reads them.
        ARouter.getInstance().inject(this);

        inflater = LayoutInflater.from(this);

        loadByType();
    }

    /**
     * Maps sortType to one presenter query: 0 loads unsorted pictures, 1 loads pictures with no
     * place, and 2 loads by the province and city extras. Any other value starts no load.
     */
    private void loadByType() {
        //查询照片
        if (sortType == 0) {
            presenter.loadUnsortedPictures();
        } else if (sortType == 1) {
            presenter.loadNoPlacePictures();

        } else if (sortType == 2) {
            presenter.loadPicturesByCity(province, city);
        }
    }

    /**
     * The province, city and count views are handed to ZenvoNorViews together with this activity.
     */
    @Override
    public void showProvinces(List list) {
        ZenvoNorViews.showProvinces(this, list);
    }

    @Override
    public void showCities(List list) {
        ZenvoNorViews.showCities(this, list);
    }

    @Override
    public void showCount(int count) {
        ZenvoNorViews.showCount(this, count);
    }

    //定位地址
    private void locateAddress() {
        // The geocoder is created and bound to this listener on first use, then reused for later
        // pages.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }

        // 逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(currentPicture.getLatitude(), currentPicture.getLongitude());
        // Uses a 200 search range and AMAP coordinates. The answer arrives asynchronously in
        // onRegeocodeSearched, and by then the user may have swiped to another page.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // 异步查询
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Forward geocoding is not used; only the reverse callback does any work.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Only code 1000 is handled as a result. Any other code, or a 1000 answer with an empty
        // formatted address, falls back to lookupAddress with the query's own point. A non-empty
        // answer is shown only if the query point still equals currentPicture's coordinates, so an
        // answer for a page the user has left is dropped silently.
        if (i == 1000) {
            RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
            String formattedAddress = address.getFormatAddress();
            // These locals shadow the province and city fields filled from the Intent, so the
            // route extras stay unchanged.
            String province = address.getProvince();
            String city = address.getCity();

            if (StringUtils.isEmpty(formattedAddress)) {
                //没有地址，改用备用查询
                lookupAddress(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
            } else if (regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() == currentPicture.getLatitude()
                    && regeocodeResult.getRegeocodeQuery().getPoint().getLongitude() == currentPicture.getLongitude()) {
                // Storage changes only when the address differs from the stored one, so
                // revisiting a page does not save and upload again.
                tvAddress.setText(formattedAddress);
                if (!formattedAddress.equals(currentPicture.getAddress())) {
                    saveAddress(formattedAddress, province, city);
                }
            }
        } else {
            //查询失败，改用备用查询
            lookupAddress(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        }
    }

    /**
     * Secondary reverse geocoder that runs off the main thread. A null response or an empty
     * formatted address shows the unknown-address text. A missing address component keeps the
     * picture's province and city.
     */
    private void lookupAddress(final double latitude, final double longitude) {

        //查询地址

        Observable.create(new ObservableOnSubscribe<GeocodeResponse>() {
            @Override
            public void subscribe(ObservableEmitter<GeocodeResponse> emitter) throws Exception {
                // The reverse lookup runs on the io thread, and the main-thread observer below
                // handles display and saving.
                emitter.onNext(ReverseGeocoder.getInstance().reverseGeocode(latitude, longitude));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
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
                .compose(this.<GeocodeResponse>bindToLifecycle())
                .subscribe(new Observer<GeocodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(GeocodeResponse result) {
                        // A result for a picture other than the current one is dropped.
                        if (latitude != currentPicture.getLatitude() || longitude != currentPicture.getLongitude()) {
                            return;
                        }
                        if (result == null || result.getResult() == null) {
                            tvAddress.setText("未知");
                        } else {
                            String formattedAddress = result.getResult().getFormattedAddress();
                            // Province and city default to the picture's stored values. They are
                            // replaced by the response's address component when one is present,
                            // whatever values it holds.
                            String province = currentPicture.getProvince();
                            String city = currentPicture.getCity();

                            GeocodeResponse.Result.AddressComponent addressComponent =
                                    result.getResult().getAddressComponent();

                            if (addressComponent != null) {
                                province = result.getResult().getAddressComponent().getProvince();
                                city = result.getResult().getAddressComponent().getCity();
                            }

                            // Storage is written only for a non-empty address that differs from
                            // the stored one. This matches the AMap path, so revisiting a page
                            // does not upload again.
                            if (!StringUtils.isEmpty(formattedAddress) && !formattedAddress.equals(currentPicture.getAddress())) {
                                saveAddress(formattedAddress, province, city);
                            }

                            if (StringUtils.isEmpty(formattedAddress)) {
                                tvAddress.setText("未知");
                            } else {
                                tvAddress.setText(formattedAddress);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure (a null response included) for the current picture shows the
                        // unknown-address text.
                        dismissLoadingDialog();
                        if (latitude == currentPicture.getLatitude() && longitude == currentPicture.getLongitude()) {
                            tvAddress.setText("未知");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Changes the in-memory currentPicture first, then persists it. Only a successful store write
     * queues the upload task and posts the string event on the default EventBus. A failed write
     * keeps the in-memory changes but queues no upload.
     */
    private void saveAddress(String address, String province, String city) {
        currentPicture.setAddress(address);
        currentPicture.setProvince(province);
        currentPicture.setCity(city);
        //保存
        if (ZenvoNorStore.updatePicture(currentPicture)) {
            UploadScheduler.updatePictureTask(this, currentPicture.getAutoincrementId(), currentPicture.getCreateTime(), currentPicture.getPhone());
            EventBus.getDefault().post("10018");
        }
    }

    /**
     * Bound through R2 ids, while the branches compare against the module's R ids at runtime. The
     * title row opens the source record by sourceId as autoincrementId: an interest point for
     * state 1, a track for state 2. For any other state a tap does nothing.
     */
    @OnClick({R2.id.iv_back, R2.id.ly_address, R2.id.iv_more,R2.id.ll_title_and_time})
    public void onViewClicked(View view) {
        if (view.getId() == com.zendavan.zenvonor.R.id.iv_back) {
            finish();
        } else if (view.getId() == com.zendavan.zenvonor.R.id.ly_address) {
            //定位地址
            locateAddress();
        } else if (view.getId() == com.zendavan.zenvonor.R.id.iv_more) {
            //更多
            showMoreMenu();
        }else if(view.getId() == com.zendavan.zenvonor.R.id.ll_title_and_time){
            if(currentPicture.getState() == 1){
                //跳转到兴趣点详情
                ARouter.getInstance().build("/interestpoint/InterestPointDetailsActivity")
                        .withLong("autoincrementId",currentPicture.getSourceId())
                        .navigation();
            }else if(currentPicture.getState() == 2){
                ARouter.getInstance().build("/track/TrackDetailsActivity")
                        .withLong("autoincrementId",currentPicture.getSourceId())
                        .navigation();
            }
        }
    }

    /**
     * 切换顶部底部栏显示隐藏
     */
    private void toggleBars() {
        // Both bars are hidden only when both are visible; any other combination shows both.
        // Example: if the title bar is visible and llInfo is GONE, a tap makes both visible.
        if (llTitleBar.getVisibility() == View.VISIBLE && llInfo.getVisibility() == View.VISIBLE) {
            llTitleBar.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);
        } else {
            llTitleBar.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示菜单
     */
    private void showMoreMenu() {
        // Built once. The listeners below read currentPosition and currentPicture at click time,
        // so one menu serves every page.
        if (popupMenu == null) {
            View contentView = LayoutInflater.from(this).inflate(com.zendavan.zenvonor.R.layout.popup_location_picture_details, null);
            TextView tvLocation = (TextView) contentView.findViewById(com.zendavan.zenvonor.R.id.tv_location);
            TextView tvEditDesc = (TextView) contentView.findViewById(com.zendavan.zenvonor.R.id.tv_edit_desc);
            TextView tvShare = (TextView) contentView.findViewById(com.zendavan.zenvonor.R.id.tv_share);
            TextView tvDel = (TextView) contentView.findViewById(com.zendavan.zenvonor.R.id.tv_delete);
            tvLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupMenu.dismiss();
                    //定位
                    double latitude = pictures.get(currentPosition).getLatitude();
                    double longitude = pictures.get(currentPosition).getLongitude();
                    // Coordinates of exactly 0,0 count as no location, so a toast is shown and the
                    // map preview does not open.
                    if (latitude == 0 && longitude == 0) {
                        showToast("该图片无位置信息！");
                        return;
                    }

                    Intent intent = new Intent(ZenvoNorDetailsActivity.this, LocationPreviewActivity.class);
                    // Opens LocationPreviewActivity with type 1 and the picture's latitude and
                    // longitude as extras.
                    intent.putExtra("type", 1);
                    intent.putExtra("latitude", latitude); //纬度
                    intent.putExtra("longitude", longitude); //经度
                    startActivity(intent);
                }
            });

            tvEditDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupMenu.dismiss();
                    //编辑描述
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "描述");
                    bundle.putString("hint", "请输入描述内容");
                    // The current description, or an empty string when it is null, is prefilled,
                    // and maxCount 200 is passed. The edited text comes back through
                    // onActivityResult under inputRequestCode.
                    bundle.putString("defaultContent", StringUtils.nullToEmpty(currentPicture.getDesc()));
                    bundle.putInt("maxCount", 200);

                    Intent intent = new Intent(ZenvoNorDetailsActivity.this, InputActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, inputRequestCode);
                }
            });

            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupMenu.dismiss();
                    //分享
                    ZenvoNor picture = pictures.get(currentPosition);
                    int zenvoNorId = picture.getId();
                    String queryString = ShareBean.encodeZenvoNor(zenvoNorId);
                    // Sharing needs a positive id and a non-empty encoded query string. Otherwise
                    // a toast is shown and no share panel opens.
                    if (zenvoNorId <= 0 || TextUtils.isEmpty(queryString)) {
                        showToast("此数据未备份，请稍后再试！");
                        return;
                    }
                    // The link is built from a fixed base, the encoded query string and appType=1.
                    String shareUrl = "http://share.example/share/zenvoNor/showZenvoNor?queryString=";
                    shareUrl += queryString;
                    shareUrl += "&appType=1";

                    UMImage image = new UMImage(ZenvoNorDetailsActivity.this, com.zendavan.zenvonor.R.drawable.share_pic);//资源文件
                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle("位置图片");
                    web.setDescription(picture.getDesc());
                    web.setThumb(image);
                    // Opens a share panel with five social targets. Results go to shareListener,
                    // which ignores them.
                    new ShareAction(ZenvoNorDetailsActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setCallback(shareListener)
                            .open();
                }
            });

            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupMenu.dismiss();
                    //删除
                    InformationDialog dialog = new InformationDialog(ZenvoNorDetailsActivity.this);
                    dialog.setMessage("确认删除吗？");
                    dialog.setPositiveButton("删除", new InformationDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            dialog.dismiss();

                            // The server delete task is queued only after the local delete
                            // succeeds, and only for a positive id.
                            if (ZenvoNorStore.deletePicture(currentPicture)) {

                                if (currentPicture.getId() > 0) {
                                    UploadScheduler.deletePictureTask(ZenvoNorDetailsActivity.this, currentPicture.getId(), currentPicture.getCreateTime(), currentPicture.getPhone());
                                }

                                showToast("已删除");

                                // If the list is empty after removal, the activity finishes.
                                // Otherwise the adapter rebuilds every page and showPicture clamps
                                // the old index. Example: 5 pictures with index 4 in view; after a
                                // delete 4 remain, and showPicture(4) clamps to 3.
                                pictures.remove(currentPicture);
                                if (pictures.size() == 0) {
                                    finish();
                                }
                                pagerAdapter.notifyDataSetChanged();
                                showPicture(currentPosition);

                                // Posted after a deletion, just as after an address save, with the
                                // same string event.
                                EventBus.getDefault().post("10018");
                            }
                        }
                    });

                    dialog.setPositiveTextColor(com.zendavan.zenvonor.R.color.colorRed);
                    dialog.setNegativeButton("取消", null);
                    dialog.show();
                }
            });


            BubbleLinearLayout bubbleLayout = (BubbleLinearLayout) contentView.findViewById(com.zendavan.zenvonor.R.id.popup_bubble);
            popupMenu = new BubblePopupWindow(contentView, bubbleLayout);
        }
        // Created once and reused each time the menu is shown.
        if (popupOffset == null) {
            popupOffset = new PopupOffset(4, 2);
        }


        //显示
        popupMenu.showAt(llTitleBar, popupOffset, getResources().getDimensionPixelSize(com.zendavan.zenvonor.R.dimen.dp_15), 0);
    }

    /**
     * Clamps position, stores it in currentPosition and currentPicture, then fills the address,
     * coordinate and time line, original button, description and source rows. The upper bound is
     * applied before the empty check, so an empty list gives -1 and finishes the activity. The
     * lower bound catches a negative value. Example: with 3 pictures, position 5 becomes 2 and -1
     * becomes 0.
     */
    private void showPicture(int position) {

        if (position > pictures.size() - 1) {
            position = pictures.size() - 1;
        }
        if (pictures.size() == 0) {
            finish();
            return;
        }
        if (position < 0) {
            position = 0;
        }

        currentPosition = position;

        currentPicture = pictures.get(position);

        //显示地址
        if (StringUtils.isEmpty(currentPicture.getAddress()) || StringUtils.isEmpty(currentPicture.getProvince()) || StringUtils.isEmpty(currentPicture.getCity())) {
            // Reverse geocoding runs when any of address, province or city is empty, even if an
            // address is present. Otherwise the stored address is shown at once.
            locateAddress();
        } else {
            tvAddress.setText(currentPicture.getAddress());
        }


        // Shows the formatted coordinates, a slash, then the take time.
        tvLatlng.setText(GeoUtils.formatCoordinates(currentPicture.getLatitude(), currentPicture.getLongitude())
                + "/" + currentPicture.getTakeTimeFormat());

        Resource resource = JsonUtils.fromJson(currentPicture.getResource(), Resource.class);
        if (resource != null) {
            // Only resource types 0 and 1 can show the original button, and only when their
            // download URL is http. Every other case hides it.
            if (currentPicture.getResourceType() == 1 || currentPicture.getResourceType() == 0) {
                //是否有原图
                if (MediaStoreFiles.isHttpUrl(resource.getDownloadUrl())) {
                    tvInfoOriginal.setVisibility(View.VISIBLE);
                    //原图
                    tvInfoOriginal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            downloadOriginal(currentPosition, resource.getEncodedUrl());
                            tvInfoOriginal.setVisibility(View.GONE);
                        }
                    });
                } else {
                    tvInfoOriginal.setVisibility(View.GONE);
                }
            } else {
                tvInfoOriginal.setVisibility(View.GONE);
            }
        } else {
            tvInfoOriginal.setVisibility(View.GONE);
        }

        //描述
        if (!StringUtils.isEmpty(currentPicture.getDesc())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText("描述：" + currentPicture.getDesc());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // State 0 shows the location tag. States 1 and 2 look up the interest point or track by
        // sourceId and show its title and creation time. When that record is missing, the layout
        // falls back to the state-0 look.
        if(currentPicture.getState() == 0){
            tvSource.setVisibility(View.GONE);
            tvLocationSign.setVisibility(View.VISIBLE);
            llTitleAndTime.setVisibility(View.GONE);
        }else if(currentPicture.getState() == 1){
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText("来源：兴趣点");
            tvLocationSign.setVisibility(View.GONE);
            InterestPoint interestPoint = InterestPointQuery.getInterestPointById(currentPicture.getSourceId());
            if(interestPoint!=null) {
                tvTitle.setText(StringUtils.nullToEmpty(interestPoint.getTitle()));
                tvCreateTime.setText(TimeUtils.formatDateTime(interestPoint.getCreateTime()));
                llTitleAndTime.setVisibility(View.VISIBLE);
            }else{
                tvSource.setVisibility(View.GONE);
                tvLocationSign.setVisibility(View.VISIBLE);
                llTitleAndTime.setVisibility(View.GONE);
            }
        }else if(currentPicture.getState() == 2){
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText("来源：轨迹");
            tvLocationSign.setVisibility(View.GONE);
            Track track = TrackRepository.getTrack(currentPicture.getSourceId());
            if(track!=null) {
                tvTitle.setText(StringUtils.nullToEmpty(track.getTitle()));
                tvCreateTime.setText(TimeUtils.formatDateTime(track.getCreateTime()));
                llTitleAndTime.setVisibility(View.VISIBLE);
            }else{
                tvSource.setVisibility(View.GONE);
                tvLocationSign.setVisibility(View.VISIBLE);
                llTitleAndTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every callback is empty, so share success, error and cancel have no effect on this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * 显示预览弹窗
     */
    private void showPreviewPopup() {
        // Built once. Its save action saves a video for resource type 2 and an image for any other
        // type.
        if (previewPopup == null) {
            previewPopup = new PreviewPopupWindow(this);
            previewPopup.setPopupGravity(Gravity.BOTTOM);
            previewPopup.setActionListener(new PreviewPopupWindow.OnPreviewActionListener() {
                @Override
                public void onSaveClick() {
                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(ZenvoNorDetailsActivity.this);
                    }
                    // The popup is dismissed right after the request, without waiting for the
                    // permission answer. Denial shows a toast, and permanent denial does nothing.
                    PermissionRequester.requestStorage(new PermissionRequester.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (currentPicture.getResourceType() == 2) {
                                saveVideo();
                            } else {
                                saveImage();
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            showToast("下载失败，缺少储存权限！");
                        }

                        @Override
                        public void onPermanentlyDenied(List<String> deniedPermissions) {

                        }
                    }, rxPermissions);

                    previewPopup.dismiss();
                }
            });
        }

        previewPopup.showPopupWindow();
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        //保存
        final Resource resource = JsonUtils.fromJson(currentPicture.getResource(), Resource.class);
        if (resource == null) {
            return;
        }
        // A non-http download URL is treated as a local file path and copied straight into the
        // gallery on the calling thread. A null result path means the copy failed.
        if (!MediaStoreFiles.isHttpUrl(resource.getDownloadUrl())) {
            //本地
            File pictureFile = new File(resource.getDownloadUrl());
            String path = MediaStoreFiles.saveImageToGallery(getApplicationContext(), pictureFile.getAbsolutePath(), pictureFile.getName());
            if (path == null) {
                showToast(getString(R.string.picture_save_error));
                return;
            }
            showToast(getString(R.string.picture_save_success) + "\n" + path);
            return;
        }

        // Reset before each remote save so a cancel from an earlier save does not stop this one.
        // The dialog's cancel listener sets it on the main thread, and the io loop reads it before
        // each 8 KB chunk.
        saveCancelled = false;

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                try {
                    URL url = new URL(resource.getDownloadUrl());
                    File file = getDir("Images", Context.MODE_PRIVATE);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String targetPath = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";

                    byte[] buffer = new byte[1024 * 8];
                    int read;
                    int ravage = 0;
                    long beginTime = System.currentTimeMillis();

                    try (BufferedInputStream bis = new BufferedInputStream(url.openStream());
                         BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetPath))) {
                        while (!saveCancelled && (read = bis.read(buffer)) > -1) {
                            bos.write(buffer, 0, read);
                            ravage += read;
                            //计算速度
                            long speed = (ravage / Math.max(1, System.currentTimeMillis() - beginTime));
                        }

                        bos.flush();
                    }

                    // A cancelled copy emits an empty string instead of the path, and the observer
                    // treats that as a cancel.
                    if (!saveCancelled) {
                        subscriber.onNext(targetPath);
                    } else {
                        subscriber.onNext("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog("正在保存...", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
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
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        //保存成功
                        if (TextUtils.isEmpty(s)) {
                            //还原View
                            showPicture(currentPosition);
                            // A cancelled save only redraws the current page and skips the gallery
                            // copy.
                            return;
                        }
                        // On success the local path is written into the Resource JSON and
                        // persisted, and the pager and info panel are redrawn before the gallery
                        // copy.
                        Resource resource1 = JsonUtils.fromJson(currentPicture.getResource(), Resource.class);
                        if (resource1 != null) {
                            //设置本地路径
                            resource1.setLocalUrl(s);
                            currentPicture.setResource(JsonUtils.toJson(resource1));
                            ZenvoNorStore.updatePicture(currentPicture);

                            pagerAdapter.notifyDataSetChanged();
                            showPicture(currentPosition);
                        }

                        File pictureFile = new File(s);
                        // The gallery copy is tried even when the Resource JSON could not be
                        // parsed. A null path gives the error toast.
                        String path = MediaStoreFiles.saveImageToGallery(BaseApplication.getInstance(), pictureFile.getAbsolutePath(), pictureFile.getName());
                        if (path == null) {
                            showToast(getString(R.string.picture_save_error));
                            return;
                        }
                        showToast(getString(R.string.picture_save_success) + "\n" + path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 保存视频
     */
    private void saveVideo() {
        //保存
        final Resource resource = JsonUtils.fromJson(currentPicture.getResource(), Resource.class);
        if (resource == null) {
            return;
        }
        if (!MediaStoreFiles.isHttpUrl(resource.getDownloadUrl())) {
            //本地
            File pictureFile = new File(resource.getDownloadUrl());
            String path = MediaStoreFiles.saveVideoToGallery(getApplicationContext(), pictureFile.getAbsolutePath(), pictureFile.getName());
            if (path == null) {
                showToast(getString(R.string.picture_save_error));
                return;
            }
            showToast(getString(R.string.picture_save_success) + "\n" + path);
            return;
        }

        saveCancelled = false;

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                try {
                    URL url = new URL(resource.getDownloadUrl());
                    // Same flow as saveImage, except the file goes into the private Videos
                    // directory with an .mp4 name.
                    File file = getDir("Videos", Context.MODE_PRIVATE);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String targetPath = file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4";

                    byte[] buffer = new byte[1024 * 8];
                    int read;
                    int ravage = 0;
                    long beginTime = System.currentTimeMillis();

                    try (BufferedInputStream bis = new BufferedInputStream(url.openStream());
                         BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetPath))) {
                        while (!saveCancelled && (read = bis.read(buffer)) > -1) {
                            bos.write(buffer, 0, read);
                            ravage += read;
                            //计算速度
                            long speed = (ravage / Math.max(1, System.currentTimeMillis() - beginTime));
                        }

                        bos.flush();
                    }

                    if (!saveCancelled) {
                        subscriber.onNext(targetPath);
                    } else {
                        subscriber.onNext("");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoadingDialog("正在保存...", true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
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
                .compose(this.<String>bindToLifecycle())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        //保存成功
                        if (TextUtils.isEmpty(s)) {
                            // A cancelled video save just returns, without redrawing the page.
                            return;
                        }

                        Resource resource1 = JsonUtils.fromJson(currentPicture.getResource(), Resource.class);
                        if (resource1 != null) {
                            //设置本地路径
                            resource1.setLocalUrl(s);
                            currentPicture.setResource(JsonUtils.toJson(resource1));
                            // The local path is persisted without refreshing the pager, unlike in
                            // saveImage.
                            ZenvoNorStore.updatePicture(currentPicture);
                        }

                        File pictureFile = new File(s);
                        String path = MediaStoreFiles.saveVideoToGallery(BaseApplication.getInstance(), pictureFile.getAbsolutePath(), pictureFile.getName());
                        if (path == null) {
                            showToast(getString(R.string.picture_save_error));
                            return;
                        }
                        showToast(getString(R.string.picture_save_success) + "\n" + path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getString(R.string.picture_save_error) + "\n" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds one plain view per picture, not fragments, from the shared pictures list.
     */
    public class SimpleFragmentAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page. That is
            // how deletions and new local paths reach the screen.
            return POSITION_NONE;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            ZenvoNor picture = pictures.get(position);
            Resource resource = JsonUtils.fromJson(picture.getResource(), Resource.class);
            // A missing or unparsable Resource gives Glide an empty string to load.
            String displayUrl = resource == null ? "" : resource.getDisplayUrl();


            View view;
            // Type 2 is a video: a cover image plus a play button that plays the source URL. Any
            // other type is a zoomable PhotoView. In both cases a tap toggles the bars and a long
            // press opens the save popup.
            if (picture.getResourceType() == 2) {
                view = inflater.inflate(com.zendavan.zenvonor.R.layout.item_video_preview, container, false);

                ImageView coverView = (ImageView) view.findViewById(com.zendavan.zenvonor.R.id.iv_cover);
                ImageView playView = (ImageView) view.findViewById(com.zendavan.zenvonor.R.id.iv_play);

                //图片
                BaseRequestOptions<RequestOptions> builderGlide = new RequestOptions();
                builderGlide.diskCacheStrategy(DiskCacheStrategy.ALL);
                builderGlide.placeholder(com.zendavan.zenvonor.R.drawable.icon_error_video);
                Glide.with(ZenvoNorDetailsActivity.this).asBitmap().load(displayUrl).apply(
                        builderGlide
                ).into(coverView);


                coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleBars();
                    }
                });

                coverView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showPreviewPopup();

                        // Returning true consumes the long press, so it is not also handled as a
                        // click.
                        return true;
                    }
                });


                playView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sourceUrl = resource == null ? "" : resource.getSourceUrl();

                        VideoPlayer.get(ZenvoNorDetailsActivity.this).play(sourceUrl);
                    }
                });

            } else {
                view = inflater.inflate(com.zendavan.zenvonor.R.layout.item_image_preview, container, false);
                PhotoView photoView = (PhotoView) view.findViewById(com.zendavan.zenvonor.R.id.pv_picture);

                //图片
                BaseRequestOptions<RequestOptions> builderGlide = new RequestOptions();
                builderGlide.diskCacheStrategy(DiskCacheStrategy.ALL);
                builderGlide.placeholder(com.zendavan.zenvonor.R.drawable.img_picloading);
                Glide.with(ZenvoNorDetailsActivity.this).asBitmap().load(displayUrl).apply(
                        builderGlide
                ).into(photoView);

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleBars();
                    }
                });

                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showPreviewPopup();

                        return true;
                    }
                });
            }

            // The view itself is returned as the page key, which isViewFromObject matches by
            // identity.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
