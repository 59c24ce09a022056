/*
 * A screen for adding a new interest point, or for editing one passed in as the "interestPoint"
 * parcelable extra, which saves through InterestPointPresenter. initView injects the coordinates,
 * sets up a back-confirmation dialog and a throttled save menu, and builds the picture grid. It
 * then either reverse-geocodes the coordinates for a new point or fills the form from the existing
 * point. Each row opens an editor screen for a result, and onActivityResult writes the returned
 * value back into the matching view or field. mediaList is shared by the grid adapter, the gallery
 * picker and the save call.
 */
package com.zendavan.interestpoint.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zendavan.commonlib.activity.InputActivity;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.decoration.GridSpacingItemDecoration;
import com.zendavan.commonlib.gallery.entity.LocalMedia;
import com.zendavan.commonlib.sqlbean.InterestPoint;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.interestpoint.R;
import com.zendavan.interestpoint.adapter.GridImageAdapter;
import com.zendavan.interestpoint.mvp.presenter.InterestPointPresenter;

import app.core.common.media.MediaPreviewHelper;
import app.gallery.GalleryPicker;
import com.zendavan.commonlib.gallery.config.PictureTypeHelper;
import app.helper.GeoUtils;
import app.helper.JsonUtils;
import app.helper.StringUtils;
import app.geocode.GeocodeResponse;
import app.geocode.ReverseGeocoder;
import app.interestpoint.contract.InterestPointContract;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/interestpoint/InterestPointEditActivity")
public class InterestPointEditActivity extends BaseActivity<InterestPointPresenter> implements InterestPointContract.View {

    /**
     * These request codes are passed to startActivityForResult in onViewClicked and matched in
     * onActivityResult; the gallery picker uses the separate literal 188.
     */
    public static final int REQUEST_TITLE = 1001;
    public static final int REQUEST_TYPE = 1002;
    public static final int REQUEST_ADDRESS = 1003;
    public static final int REQUEST_CONTACT = 1004;
    public static final int REQUEST_DESCRIPTION = 1005;

    @BindView(R.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_contactNumber)
    public TextView tvContactNumber;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.rv_picture)
    public RecyclerView rvPicture;

    /**
     * Set from the "latitude" extra by ARouter injection in initView, and 0.0 if the extra is
     * absent; fillFromInterestPoint overwrites both coordinates when editing.
     */
    @Autowired(name = "latitude")
    public double latitude;
    @Autowired(name = "longitude")
    public double longitude;

    private GridImageAdapter adapter;
    /**
     * This list is handed to the adapter, given to the gallery picker as the current selection and
     * passed to the presenter on save; when the picker returns, it is replaced by a new list
     * rather than changed in place.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    private GeocodeSearch geocodeSearch;
    /**
     * Filled by reverse geocoding or from the edited point; province and city go to
     * addInterestPoint and stay null if both geocoding lookups fail.
     */
    private String province;
    private String city;
    private String address;
    /**
     * The type code and label start at 1 and its label, change together when the type screen
     * returns, and typeName is shown as the initial label for new points.
     */
    private int type = 1;
    private String typeName = "住宿";

    private InterestPoint interestPoint;

    @Override
    public InterestPointPresenter createPresenter() {
        return new InterestPointPresenter(this);
    }

    /**
     * Whatever ends the loading state also closes the screen, after the base class has handled
     * hiding.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code, including the gallery picker's.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_TITLE) {
            // Text editors return the value under "result"; a missing intent or extra leaves the
            // current text untouched.
            if (data == null) return;
            String result = data.getStringExtra("result");
            if (result == null) return;
            tvTitle.setText(result);
        } else if (requestCode == REQUEST_TYPE) {
            if (data == null) return;
            // The code falls back to 1, but code and label are applied only together once a label
            // is present, so a result without "typeName" changes neither.
            int intExtra = data.getIntExtra("type", 1);
            String stringExtra = data.getStringExtra("typeName");
            if (stringExtra == null) return;
            type = intExtra;
            typeName = stringExtra;
            tvType.setText(stringExtra);
        } else if (requestCode == REQUEST_ADDRESS) {
            if (data == null) return;
            String result = data.getStringExtra("result");
            if (result == null) return;
            tvAddress.setText(result);
        } else if (requestCode == REQUEST_CONTACT) {
            if (data == null) return;
            String result = data.getStringExtra("result");
            if (result == null) return;
            tvContactNumber.setText(result);
        } else if (requestCode == REQUEST_DESCRIPTION) {
            if (data == null) return;
            String result = data.getStringExtra("result");
            // Unlike the other rows, a null description hides the row; with text, the row is shown
            // only if the text is non-empty.
            if (result == null) {
                tvDescription.setVisibility(View.GONE);
                return;
            }
            tvDescription.setText(result);
            if (StringUtils.isEmpty(result)) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 188) {
            this.mediaList = GalleryPicker.obtainResult(data);
            for (LocalMedia localMedia : this.mediaList) {
                localMedia.setSelected(true);
            }
            adapter.setLocalMedias(mediaList);
        }
    }

    /**
     * Text rows send InputActivity a title, a hint, the current text as default and a length cap
     * (25 for name, 50 for address, 20 for phone, 200 for description); the phone row also asks
     * for phone input, and the type row sends the current code to InterestPointTypeActivity.
     */
    @OnClick({R.id.ll_title, R.id.ll_type, R.id.ll_address, R.id.ll_contactNumber, R.id.ll_description})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_title) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "名称");
            bundle.putString("hint", "请输入名称");
            bundle.putString("defaultContent", tvTitle.getText().toString());
            bundle.putInt("maxCount", 25);
            Intent intent = new Intent(InterestPointEditActivity.this, InputActivity.class);
            intent.putExtras(bundle);
            InterestPointEditActivity.this.startActivityForResult(intent, REQUEST_TITLE);
        } else if (view.getId() == R.id.ll_type) {
            Intent intent = new Intent(InterestPointEditActivity.this, InterestPointTypeActivity.class);
            intent.putExtra("type", type);
            InterestPointEditActivity.this.startActivityForResult(intent, REQUEST_TYPE);
        } else if (view.getId() == R.id.ll_address) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "地址");
            bundle.putString("hint", "请输入地址");
            bundle.putString("defaultContent", tvAddress.getText().toString());
            bundle.putInt("maxCount", 50);
            Intent intent = new Intent(InterestPointEditActivity.this, InputActivity.class);
            intent.putExtras(bundle);
            InterestPointEditActivity.this.startActivityForResult(intent, REQUEST_ADDRESS);
        } else if (view.getId() == R.id.ll_contactNumber) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "电话");
            bundle.putString("hint", "请输入电话号码");
            bundle.putString("defaultContent", tvContactNumber.getText().toString());
            bundle.putInt("maxCount", 20);
            bundle.putInt("inputType", InputType.TYPE_CLASS_PHONE);
            Intent intent = new Intent(InterestPointEditActivity.this, InputActivity.class);
            intent.putExtras(bundle);
            InterestPointEditActivity.this.startActivityForResult(intent, REQUEST_CONTACT);
        } else if (view.getId() == R.id.ll_description) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "描述");
            bundle.putString("hint", "请输入描述内容");
            bundle.putString("defaultContent", tvDescription.getText().toString());
            bundle.putInt("maxCount", 200);
            Intent intent = new Intent(InterestPointEditActivity.this, InputActivity.class);
            intent.putExtras(bundle);
            InterestPointEditActivity.this.startActivityForResult(intent, REQUEST_DESCRIPTION);
        }
    }

    /**
     * 添加图片事件
     */
    private GridImageAdapter.OnAddPicClickListener addPictureListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens an image-only picker with camera and preview, capped at five, preselecting
            // mediaList so earlier picks stay checked; the choice comes back through
            // onActivityResult with code 188.
            GalleryPicker.create(InterestPointEditActivity.this)
                    .type(PictureTypeHelper.ofImage())
                    .showCamera(true)
                    .maxSelectNum(5)
                    .enablePreview(true)
                    .selectionMedia(mediaList)
                    .forResult(188);
        }
    };

    /**
     * Builds a four-column grid over mediaList with a cap of five; fillFromInterestPoint may lower
     * the cap to one for video points.
     */
    private void setupPictureList() {
        adapter = new GridImageAdapter(this, addPictureListener);
        adapter.setLocalMedias(this.mediaList);
        adapter.setMaxSelectNum(5);
        adapter.setItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Taps are skipped on an empty list; position indexes mediaList directly, so the
                // adapter's items must line up with it.
                if (mediaList.size() > 0) {
                    LocalMedia media = mediaList.get(position);
                    // Media type 1 opens an image gallery starting at the tapped position, type 2
                    // plays the video at its path, and any other type does nothing.
                    int pictureType = PictureTypeHelper.getMediaType(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            MediaPreviewHelper.with(InterestPointEditActivity.this).previewImages(position, "/DgTravel/Images", mediaList);
                            break;
                        case 2:
                            // 预览视频
                            MediaPreviewHelper.with(InterestPointEditActivity.this).previewVideo(media.getPath());
                            break;
                    }
                }
            }
        });
        // The decoration uses the same four columns as the layout manager below, so spacing
        // matches the grid.
        rvPicture.addItemDecoration(new GridSpacingItemDecoration(4,
                getResources().getDimensionPixelSize(R.dimen.dp_10), true));
        rvPicture.setLayoutManager(new GridLayoutManager(InterestPointEditActivity.this, 4));
        rvPicture.setAdapter(adapter);
    }

    /**
     * Used only for new points: shows the injected coordinates and the default type label, then
     * starts an asynchronous AMap reverse-geocode of the point with a 200 metre radius.
     */
    private void initAddressSearch() {
        tvLocation.setText(GeoUtils.formatCoordinates(latitude, longitude));
        tvType.setText(typeName);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // On success the formatted address, province and city are stored, and the address
                // view is set when the address is non-empty; an empty address, like any failure
                // code, falls back to queryAddress with the queried point's coordinates.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    address = regeocodeAddress.getFormatAddress();
                    province = regeocodeAddress.getProvince();
                    city = regeocodeAddress.getCity();
                    if (!StringUtils.isEmpty(address)) {
                        tvAddress.setText(address);
                    } else {
                        queryAddress(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                                regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
                    }
                } else {
                    queryAddress(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(),
                            regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Used only when editing: copies coordinates, address parts, title, type, contact and
     * description into fields and views, then rebuilds mediaList from the point's serialized
     * resources, so setupPictureList must already have created the adapter.
     */
    private void fillFromInterestPoint() {
        this.latitude = interestPoint.getLatitude();
        this.longitude = interestPoint.getLongitude();
        this.address = interestPoint.getAddress();
        this.province = interestPoint.getProvince();
        this.city = interestPoint.getCity();
        tvTitle.setText(StringUtils.nullToEmpty(interestPoint.getTitle()));
        this.type = interestPoint.getType();
        // Codes 1 to 7 get fixed labels, and any other code is reset to 1 so the saved type
        // matches the shown label; typeName itself is not updated here.
        if (this.type == 1) {
            tvType.setText("住宿");
        } else if (this.type == 2) {
            tvType.setText("餐饮");
        } else if (this.type == 3) {
            tvType.setText("维修点");
        } else if (this.type == 4) {
            tvType.setText("合作俱乐部/驿站");
        } else if (this.type == 5) {
            tvType.setText("救援点");
        } else if (this.type == 6) {
            tvType.setText("景点");
        } else if (this.type == 7) {
            tvType.setText("其他");
        } else {
            this.type = 1;
            tvType.setText("住宿");
        }
        tvLocation.setText(GeoUtils.formatCoordinates(interestPoint.getLatitude(), interestPoint.getLongitude()));
        tvAddress.setText(StringUtils.nullToEmpty(interestPoint.getAddress()));
        tvContactNumber.setText(StringUtils.nullToEmpty(interestPoint.getContactNumber()));
        tvDescription.setText(interestPoint.getDescription());
        // The description row is hidden when the text is empty, matching the rule in
        // onActivityResult.
        if (StringUtils.isEmpty(interestPoint.getDescription())) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
        }
        // The stored resource string is parsed as a JSON array of Resource; an empty list adds no
        // media and leaves the adapter untouched.
        List<Resource> resourceList = JsonUtils.fromJsonArray(interestPoint.getResourceList(), Resource[].class);
        if (resourceList.size() > 0) {
            // Resource type 1 is images, capped at five and shown from the display URL; type 2 is
            // video, capped at one and shown from the source URL; other types add nothing. Both
            // kinds are flagged as old resources and carry their local, encoded and thumbnail
            // URLs.
            if (interestPoint.getResourceType() == 1) {
                adapter.setMaxSelectNum(5);
                for (Resource resource : resourceList) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(resource.getDisplayUrl());
                    media.setPictureType("image/PNG");
                    media.setOldResource(true);
                    media.setLocalUrl(resource.getLocalUrl());
                    media.setUrl(resource.getEncodedUrl());
                    media.setThumbnailUrl(resource.getThumbnailUrl());
                    media.setSelected(true);
                    this.mediaList.add(media);
                }
            } else if (interestPoint.getResourceType() == 2) {
                adapter.setMaxSelectNum(1);
                for (Resource resource : resourceList) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(resource.getSourceUrl());
                    media.setPictureType("video/mp4");
                    media.setOldResource(true);
                    media.setLocalUrl(resource.getLocalUrl());
                    media.setUrl(resource.getEncodedUrl());
                    media.setThumbnailUrl(resource.getThumbnailUrl());
                    media.setSelected(true);
                    this.mediaList.add(media);
                }
            }
            adapter.setLocalMedias(this.mediaList);
        }
    }

    // 高德逆地理编码失败或地址为空时的备用查询
    private void queryAddress(double latitude, double longitude) {
        // The lookup runs on the io scheduler, its reply is handled on the main thread, and the
        // stream is tied to the activity through bindToLifecycle.
        Observable
                .create(new ObservableOnSubscribe<GeocodeResponse>() {
                    @Override
                    public void subscribe(ObservableEmitter<GeocodeResponse> emitter) throws Exception {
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
                .compose(bindToLifecycle())
                .subscribe(new Observer<GeocodeResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GeocodeResponse r) {
                        // A null response or result is ignored. Province and city change only when
                        // an address component exists, and the view only when the new address is
                        // non-empty, though the address field is overwritten regardless.
                        if (r == null || r.getResult() == null) return;
                        InterestPointEditActivity.this.address = r.getResult().getFormattedAddress();
                        if (r.getResult().getAddressComponent() != null) {
                            InterestPointEditActivity.this.province = r.getResult().getAddressComponent().getProvince();
                            InterestPointEditActivity.this.city = r.getResult().getAddressComponent().getCity();
                        }
                        if (!StringUtils.isEmpty(address)) {
                            tvAddress.setText(address);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_point_edit;
    }

    @Override
    public void initView() {
        super.initView();

        ARouter.getInstance()
                .inject(this);
        // A non-null point switches both the screen title and the save action to edit mode.
        interestPoint = getIntent().getParcelableExtra("interestPoint");
        // Going back asks for confirmation, and only the positive button finishes the screen.
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                InformationDialog dialog = new InformationDialog(InterestPointEditActivity.this);
                dialog.setMessage("是否放弃本次编辑？");
                dialog.setPositiveButton("确定", new InformationDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(final Dialog dialog, View v) {
                        dialog.dismiss();
                        InterestPointEditActivity.this.finish();
                    }
                });
                dialog.setNegativeButton("取消", null);
                dialog.show();
            }
        });
        // Save taps are throttled to one every two seconds. A new point sends the coordinates,
        // province and city along with the view texts; an existing point is updated with the
        // texts, type and media only, so its location is not changed here.
        RxView.clicks(titleBar.addTextMenu("保存", ContextCompat.getColor(this, R.color.blueText)))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        if (interestPoint == null) {
                            presenter.addInterestPoint(
                                    tvTitle.getText().toString(),
                                    latitude,
                                    longitude,
                                    type,
                                    tvAddress.getText().toString(),
                                    province,
                                    city,
                                    tvContactNumber.getText().toString(),
                                    tvDescription.getText().toString(),
                                    mediaList);
                        } else {
                            presenter.updateInterestPoint(
                                    interestPoint,
                                    tvTitle.getText().toString(),
                                    type,
                                    tvAddress.getText().toString(),
                                    tvContactNumber.getText().toString(),
                                    tvDescription.getText().toString(),
                                    mediaList);
                        }
                    }
                });
        setupPictureList();
        if (this.interestPoint == null) {
            titleBar.setTitle("添加兴趣点");
            initAddressSearch();
        } else {
            titleBar.setTitle("编辑兴趣点");
            fillFromInterestPoint();
        }
    }
}
