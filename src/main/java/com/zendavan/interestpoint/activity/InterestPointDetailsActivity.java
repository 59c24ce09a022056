/*
 * Shows one saved interest point, loaded from the local database by the id that ARouter injects,
 * and offers preview, delete, map, navigation, edit and share actions on it. refreshView fills the
 * views from the record. When the record's address, province or city is empty, it starts an AMap
 * reverse geocode, falls back to a second geocoder on failure, and saves what it finds through
 * updateAddress. A saved change or a deletion is announced on EventBus as "10017", and this screen
 * also listens for that string to reload itself. The fields interestPoint, resources, mediaList
 * and videoUrl are set by refreshView and read by the click handler, and share results reach the
 * UMeng SDK through onActivityResult.
 */
package com.zendavan.interestpoint.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zendavan.basemap.LocationPreviewActivity;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.ShareBean;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.R2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.geocode.GeocodeResponse;
import app.geocode.ReverseGeocoder;
import app.core.common.media.MediaPreviewHelper;
import app.helper.GeoUtils;
import app.helper.TimeUtils;
import app.helper.JsonUtils;
import app.helper.StringUtils;
import app.database.InterestPointQuery;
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
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/interestpoint/InterestPointDetailsActivity")
public class InterestPointDetailsActivity extends BaseActivity
        implements GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.tv_error)
    public TextView tvError;
    @BindView(R2.id.iv_picture)
    public ImageView ivPicture;
    @BindView(R2.id.tv_pic_count)
    public TextView tvPicCount;
    @BindView(R2.id.iv_play)
    public ImageView ivPlay;
    @BindView(R2.id.fl_resource)
    public FrameLayout flResource;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_address)
    public TextView tvAddress;
    @BindView(R2.id.tv_latlng)
    public TextView tvLatlng;
    @BindView(R2.id.tv_contactNumber)
    public TextView tvContactNumber;
    @BindView(R2.id.tv_describe)
    public TextView tvDescribe;
    @BindView(R2.id.tv_create_time)
    public TextView tvCreateTime;
    @BindView(R2.id.btn_delete)
    public Button btnDelete;
    @BindView(R2.id.tv_map)
    public TextView tvMap;
    @BindView(R2.id.tv_navigation)
    public TextView tvNavigation;
    @BindView(R2.id.tv_edit)
    public TextView tvEdit;
    @BindView(R2.id.tv_share)
    public TextView tvShare;

    /**
     * ARouter fills this from the long extra of the same name during inject; it stays 0 when the
     * extra is absent, and refreshView looks the record up by it.
     */
    @Autowired(name = "autoincrementId")
    public long autoincrementId = 0;

    /**
     * Replaced on every refreshView; when the lookup returns null, refreshView shows only the
     * error text.
     */
    private InterestPoint interestPoint;

    private List<Resource> resources;

    /**
     * Built only for image resources (type 1), one entry per resource, and handed to the image
     * previewer starting at index 0.
     */
    private List<LocalMedia> mediaList;
    /**
     * Source URL of the first resource when the type is 2; it stays empty otherwise.
     */
    private String videoUrl = "";

    /**
     * Created on the first reverse geocode and reused after that, with this activity as its result
     * listener.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Built on the first delete click and shown again on later clicks without being rebuilt.
     */
    private InformationDialog deleteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_point_details;
    }

    @Override
    public void initView() {
        super.initView();

        // Injection must come before refreshView, which reads autoincrementId to load the record.
        ARouter.getInstance().inject(this);

        // Registered before the first refresh so that the "10017" post from an address update
        // started by that refresh reaches eventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        titleBar.setTitle("兴趣点详情");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

        refreshView();
    }


    /**
     * Rereads the record from the database and rewrites the views from it, so running it again
     * after a change shows the stored state.
     */
    private void refreshView() {
        interestPoint = InterestPointQuery.getInterestPointById(autoincrementId);
        if (interestPoint != null) {
            tvError.setVisibility(View.GONE);

            // 地理资源
            if (interestPoint.getResourceList() != null) {
                // resourceList holds a JSON array of Resource; the first element supplies the
                // cover image for both photo sets and video.
                resources = JsonUtils.fromJsonArray(interestPoint.getResourceList(), Resource[].class);
                if (resources.size() > 0) {
                    flResource.setVisibility(View.VISIBLE);

                    //显示封面图
                    String coverUrl = resources.get(0).getDisplayUrl();
                    RequestOptions options = new RequestOptions();
                    // Caches both the source and the transformed bitmap on disk, crops it to fill
                    // the view, and shows the placeholder until it loads.
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.centerCrop();
                    options.placeholder(R.drawable.image_placeholder);
                    Glide.with(this).asBitmap().load(coverUrl).apply(options).into(ivPicture);

                    // Type 1 is a photo set: with three resources the badge reads "3" and
                    // mediaList holds three paths, each the local file when localUrl is non-empty
                    // and the encoded URL otherwise. Type 2 is a video played from the first
                    // resource's source URL. Any other type leaves the badge and play icon as they
                    // were.
                    if (interestPoint.getResourceType() == 1) {
                        mediaList = new ArrayList<>();
                        for (Resource r : resources) {
                            LocalMedia media = new LocalMedia();
                            if (!StringUtils.isEmpty(r.getLocalUrl())) {
                                media.setPath(r.getLocalUrl());
                            } else {
                                media.setPath(r.getEncodedUrl());
                            }
                            mediaList.add(media);
                        }
                        tvPicCount.setVisibility(View.VISIBLE);
                        // Appending "" turns the count into text; passing the int alone would be
                        // read as a string resource id.
                        tvPicCount.setText(resources.size() + "");
                        ivPlay.setVisibility(View.GONE);
                    } else if (interestPoint.getResourceType() == 2) {
                        videoUrl = resources.get(0).getSourceUrl();
                        tvPicCount.setVisibility(View.GONE);
                        ivPlay.setVisibility(View.VISIBLE);
                    }
                } else {
                    flResource.setVisibility(View.GONE);
                }
            } else {
                flResource.setVisibility(View.GONE);
            }

            tvTitle.setText(StringUtils.nullToEmpty(interestPoint.getTitle()));
            // The stored address is shown only when address, province and city are all non-empty.
            // An address with an empty city, for example, still triggers a lookup so that the
            // missing parts can be filled in and saved.
            if (!StringUtils.isEmpty(interestPoint.getAddress()) &&
                    !StringUtils.isEmpty(interestPoint.getProvince()) &&
                    !StringUtils.isEmpty(interestPoint.getCity())) {
                tvAddress.setText(interestPoint.getAddress());
            } else {
                // The result arrives later, so tvAddress keeps its previous text until a callback
                // writes it.
                reverseGeocode(interestPoint.getLatitude(), interestPoint.getLongitude());
            }
            tvLatlng.setText(GeoUtils.formatCoordinates(interestPoint.getLatitude(), interestPoint.getLongitude()));
            tvContactNumber.setText(StringUtils.nullToEmpty(interestPoint.getContactNumber()));
            tvDescribe.setText(StringUtils.nullToEmpty(interestPoint.getDescription()));
            tvCreateTime.setText("采集于：" + TimeUtils.formatDateTimeSeconds(interestPoint.getCreateTime()));
        } else {
            // When there is no record, only the error text changes, and the other views keep
            // whatever they showed before.
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /*====逆地理编码相关====*/
    private void reverseGeocode(double lat, double lon) {
        // Starts an asynchronous AMap reverse geocode; the answer arrives in onRegeocodeSearched,
        // not here.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
        // 200 is the search radius around the point, and GeocodeSearch.AMAP declares the
        // coordinates to be AMap ones.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // Only code 1000 with a non-empty formatted address is used. Every other outcome,
        // including an empty address, retries through lookupAddress with the point read back from
        // the query, so the listener needs no stored coordinates.
        if (resultCode == 1000) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            String address = regeocodeAddress.getFormatAddress();
            String province = regeocodeAddress.getProvince();
            String city = regeocodeAddress.getCity();
            if (!StringUtils.isEmpty(address)) {
                tvAddress.setText(address);
                updateAddress(address, province, city);
            } else {
                lookupAddress(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                        regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
            }
        } else {
            lookupAddress(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                    regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Second reverse geocoder: the blocking call runs on the io scheduler and the result is
     * handled on the main thread. The address text ends as the found address, or as 未知 when
     * nothing is emitted or the result has no address; an error leaves the text unchanged.
     */
    private void lookupAddress(double lat, double lon) {
        Observable.create(new ObservableOnSubscribe<GeocodeResponse>() {
            @Override
            public void subscribe(ObservableEmitter<GeocodeResponse> emitter) throws Exception {
                GeocodeResponse result = ReverseGeocoder.getInstance().reverseGeocode(lat, lon);
                // A null result emits nothing and just completes, and onComplete turns that into
                // 未知 through the received flag.
                if (result != null) {
                    emitter.onNext(result);
                }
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
                .compose(bindToLifecycle())
                .subscribe(new Observer<GeocodeResponse>() {
                    // Set by onNext so that onComplete can tell an empty stream from one that
                    // delivered a result.
                    private boolean received;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeocodeResponse result) {
                        received = true;
                        if (result != null
                                && result.getResult() != null) {
                            String address = result.getResult().getFormattedAddress();
                            String province = "", city = "";
                            GeocodeResponse.Result.AddressComponent component = result.getResult().getAddressComponent();
                            // Without an address component, province and city are saved empty: the
                            // lists show that place as 未知 and find it by "" (null matches nothing).
                            if (component != null) {
                                province = result.getResult().getAddressComponent().getProvince();
                                city = result.getResult().getAddressComponent().getCity();
                            }

                            if (!StringUtils.isEmpty(address)) {
                                tvAddress.setText(address);
                                updateAddress(address, province, city);
                            } else {
                                tvAddress.setText("未知");
                            }
                        } else {
                            tvAddress.setText("未知");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (!received) {
                            tvAddress.setText("未知");
                        }
                    }
                });
    }

    /**
     * Writes address, province and city into the loaded record and persists it. Only a successful
     * update schedules an upload and posts "10017", and that post also makes this screen refresh
     * itself. Values the record already holds are not saved again: with the province or city still
     * empty, that refresh looks the address up once more and would save and upload it endlessly.
     */
    private void updateAddress(String address, String province, String city) {
        // TextUtils.equals counts two nulls as equal, so a null field compared with a null value
        // also counts as unchanged and returns early.
        if (TextUtils.equals(address, interestPoint.getAddress()) && TextUtils.equals(province, interestPoint.getProvince())
                && TextUtils.equals(city, interestPoint.getCity())) {
            return;
        }
        // The fields are set on the in-memory record before the write, so they stay changed even
        // when the update returns false.
        interestPoint.setAddress(address);
        interestPoint.setProvince(province);
        interestPoint.setCity(city);
        boolean success = InterestPointQuery.updateInterestPoint(interestPoint);
        if (success) {
            // The upload task is keyed by the local id, the create time and the phone of the
            // record.
            UploadScheduler.updateInterestPointTask(this, interestPoint.getAutoincrementId(), interestPoint.getCreateTime(), interestPoint.getPhone());
            // This post also reaches eventBus here, which calls refreshView to reread the stored
            // values.
            EventBus.getDefault().post("10017");
        }
    }

    /**
     * Runs on the main thread whichever thread posted, and ignores any other string. It fires for
     * this screen's own posts too, so each saved address reloads the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String msg) {
        if ("10017".equals(msg)) {
            refreshView();
        }
    }
    /*====逆地理编码相关结束====*/

    /*====分享相关====*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng share SDK so that the platform app it opened can report
        // back to shareListener.
        UMShareAPI.get(InterestPointDetailsActivity.this).onActivityResult(requestCode, resultCode,
                data);
    }

    /**
     * Accepts every share callback but gives no feedback for start, success, error or cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    /*====分享相关结束====*/

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the register call in initView so that the bus holds no reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R2.id.fl_resource, R2.id.btn_delete
            , R2.id.tv_map, R2.id.tv_navigation, R2.id.tv_edit,R2.id.tv_share})
    public void onViewClicked(View view) {
        // One handler serves all six bound views, told apart by view id.
        if (view.getId() == R.id.fl_resource) {
            // 资源
            if (interestPoint.getResourceType() == 1) {
                // 图片
                MediaPreviewHelper.with(this)
                        .previewImages(0, "/DgTravel/Images", mediaList);
            } else if (interestPoint.getResourceType() == 2) {
                // 视频
                MediaPreviewHelper.with(this)
                        .previewVideo(videoUrl);
            }
        } else if (view.getId() == R.id.btn_delete) {
            if (deleteDialog == null) {
                deleteDialog = new InformationDialog(this);
                deleteDialog.setMessage("确定要删除此兴趣点吗？");
                deleteDialog.setPositiveButton("删除", new InformationDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        // The dialog is dismissed before the database work, so it closes whether
                        // or not the delete succeeds.
                        dialog.dismiss();

                        // Id and phone are read before the delete call and passed to the delete
                        // task with the current time. Only an id above 0 gets a task, the same
                        // test that sharing applies.
                        int id = interestPoint.getId();
                        String phone = interestPoint.getPhone();
                        boolean success = InterestPointQuery.deleteInterestPoint(interestPoint);
                        if (success) {
                            if (id > 0) {
                                UploadScheduler.deleteInterestPointTask(InterestPointDetailsActivity.this,
                                        id, System.currentTimeMillis(), phone);
                            }
                            showToast("删除成功");
                            // Every registered subscriber hears of the deletion before this screen
                            // closes.
                            EventBus.getDefault().post("10017");
                            finish();
                        } else {
                            showToast("删除失败");
                        }
                    }
                });
                deleteDialog.setPositiveTextColor(R.color.colorRed);
                deleteDialog.setNegativeButton("取消", new InformationDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                });
            }
            deleteDialog.show();
        } else if (view.getId() == R.id.tv_map) {
            Intent intent = new Intent(this, LocationPreviewActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("latitude", interestPoint.getLatitude());
            intent.putExtra("longitude", interestPoint.getLongitude());
            startActivity(intent);
        } else if (view.getId() == R.id.tv_navigation) {
            // The route screen is found by its ARouter path and receives the point as a Parcelable
            // end point.
            ARouter.getInstance()
                    .build("/navigation/RouteActivity")
                    .withParcelable("endPoint", new NaviLatLng(interestPoint.getLatitude(), interestPoint.getLongitude()))
                    .navigation();
        } else if (view.getId() == R.id.tv_edit) {
            Intent intent = new Intent(this, InterestPointEditActivity.class);
            // The whole record goes to the editor as an extra; this screen reloads only when it
            // receives "10017".
            intent.putExtra("interestPoint",interestPoint);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_share) {
            // Sharing needs an id above 0 and a non-empty code from ShareBean.encodeInterestPoint;
            // otherwise a toast reports that the data is not backed up yet.
            int id = interestPoint.getId();
            // 进行分享
            String codeStr = ShareBean.encodeInterestPoint(id);
            if (id > 0 && !TextUtils.isEmpty(codeStr)) {
                String url = "http://app.example/share/interestPoint/showInterestPoint?queryString=" + codeStr;
                // appType=1 is appended after the encoded query string to form the shared link.
                String shareUrl = url + "&appType=1";

                UMImage thumb = new UMImage(this, R.drawable.share_interest);
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(interestPoint.getTitle());//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription(interestPoint.getDescription());//描述
                // The panel offers WeChat chat, moments and favorites, QQ and Qzone; the title and
                // description come straight from the record.
                new ShareAction(this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(shareListener)
                        .open();
            } else {
                showToast("此数据未备份，请稍后再试！");
            }


        }
    }

}
