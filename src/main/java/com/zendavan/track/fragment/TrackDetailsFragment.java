/*
 * Shows the details of one track: initView reads previewType and autoincrementId from the
 * arguments, and loadTrack either re-reads the track from TrackRepository (LOCAL) or uses the one
 * passed to setTrack. showTrackDetails then fills the bound views. When any stored start or end
 * name, province or city is empty, resolveAddresses looks the addresses up on an io thread, writes
 * them into the track and, in LOCAL mode, saves it and posts "10020". eventBus turns that message
 * into another loadTrack. The fragment registers with EventBus in initView and unregisters in
 * onDestroy.
 */
package com.zendavan.track.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.zendavan.commonlib.base.BaseFragment;
import com.zendavan.commonlib.bean.Author;
import com.zendavan.commonlib.bean.Resource;
import com.zendavan.commonlib.bean.UserInfo;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.sqlbean.Track;
import de.hdodenhof.circleimageview.CircleImageView;
import com.zendavan.map.utils.GeoPoint;
import com.zendavan.track.R;
import com.zendavan.track.R2;

import app.core.track.preview.PreviewType;
import app.geocode.GeocodeResponse;
import app.geocode.ReverseGeocoder;
import app.database.TrackRepository;
import app.helper.AppPreferences;
import app.helper.GeoUtils;
import app.helper.StringUtils;
import app.upload.TrackGeoUtils;
import app.upload.UploadScheduler;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 轨迹详情
 */
public class TrackDetailsFragment extends BaseFragment {

    /**
     * These public fields are filled by TrackDetailsFragment_ViewBinding by view id and set back
     * to null by its unbind, which is why eventBus and the lookup callbacks test tvStartEnd for
     * null.
     */
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_date)
    public TextView tvDate;
    @BindView(R2.id.tv_start_end)
    public TextView tvStartEnd;
    @BindView(R2.id.civ_head)
    public CircleImageView civHead;
    @BindView(R2.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R2.id.tv_distance)
    public TextView tvDistance;
    @BindView(R2.id.tv_motion_duration)
    public TextView tvMotionDuration;
    @BindView(R2.id.tv_max_altitude)
    public TextView tvMaxAltitude;
    @BindView(R2.id.tv_motion_speed)
    public TextView tvMotionSpeed;
    @BindView(R2.id.tv_climbSum)
    public TextView tvClimbSum;
    @BindView(R2.id.tv_duration)
    public TextView tvDuration;
    @BindView(R2.id.tv_restTime)
    public TextView tvRestTime;
    @BindView(R2.id.tv_speed)
    public TextView tvSpeed;
    @BindView(R2.id.tv_maxSpeed)
    public TextView tvMaxSpeed;
    @BindView(R2.id.tv_averagePace)
    public TextView tvAveragePace;
    @BindView(R2.id.tv_declineSum)
    public TextView tvDeclineSum;
    @BindView(R2.id.tv_min_altitude)
    public TextView tvMinAltitude;
    @BindView(R2.id.tv_point_number)
    public TextView tvPointNumber;

    /**
     * Defaults to LOCAL, so a fragment without arguments reads from the repository; in that case
     * autoincrementId stays null, and with arguments but no "autoincrementId" key it becomes -1L.
     */
    private int previewType = PreviewType.LOCAL;
    private Long autoincrementId;
    /**
     * Supplied by setTrack in non-LOCAL modes and replaced on every loadTrack in LOCAL mode;
     * resolveAddresses changes this same object in place.
     */
    private Track track;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_track_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Has an effect only outside LOCAL mode, because loadTrack overwrites the field there; it must
     * be called before initView, since eventBus never reloads a non-LOCAL preview.
     */
    public void setTrack(Track track) {
        this.track = track;
    }

    @Override
    public void initView() {
        super.initView();
        //注册EventBus，同步轨迹数据
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The arguments are read before loadTrack because previewType decides where the track
        // comes from.
        Bundle data = getArguments();
        if (data != null) {
            previewType = data.getInt("previewType", PreviewType.LOCAL);
            autoincrementId = data.getLong("autoincrementId", -1L);
        }
        loadTrack();
    }

    /**
     * 功能描述: 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String message) {
        // Only LOCAL previews reload, since only they have a repository row to read again.
        if (previewType != PreviewType.LOCAL) {
            return;
        }
        // Views are unbound until the next initView, which loads the track anyway.
        if (tvStartEnd == null) {
            return;
        }
        // Any other string is ignored; onComplete posts this same string after a save, so a
        // successful save also reloads this fragment.
        if ("10020".equals(message)) {
            // A reload during a running lookup waits until the lookup has finished.
            if (resolving) {
                reloadPending = true;
                return;
            }
            //接收到通知且预览状态为“本地数据”
            loadTrack();
        }
    }

    /**
     * Requires a non-null track, which loadTrack checks. The stored address parts are copied into
     * the working fields first, so a lookup starts from them and only a complete set of all six
     * skips it.
     */
    private void showTrackDetails() {

        tvTitle.setText(app.helper.StringUtils.nullToEmpty(track.getTitle()));
        tvDate.setText(app.helper.TimeUtils.formatDateTimeSeconds(track.getCreateTime()));
        startName = track.getStartName();
        startProvince = track.getStartProvince();
        startCity = track.getStartCity();
        endName = track.getEndName();
        endProvince = track.getEndProvince();
        endCity = track.getEndCity();
        // Example: if only startCity is empty, no text is set here and resolveAddresses runs; the
        // start point is then looked up again and all three start parts are replaced if a geocoder
        // returns an address.
        if (!StringUtils.isEmpty(startName) && !StringUtils.isEmpty(startProvince) && !StringUtils.isEmpty(startCity)
                && !StringUtils.isEmpty(endName) && !StringUtils.isEmpty(endProvince) && !StringUtils.isEmpty(endCity)) {
            tvStartEnd.setText("从\"" + startName + "\"到\"" + endName + "\"");
        } else {
            resolveAddresses();
        }
        // In ROUTE mode a stored phone wins over the profile: the phone is shown as the nickname
        // and no avatar is loaded.
        if (previewType == PreviewType.ROUTE) {
            if(!TextUtils.isEmpty(track.getPhone())){
                tvNickname.setText(track.getPhone());
            }else{
                UserInfo userInfo = AppPreferences.getInstance().getUserInfo(AppPreferences.getInstance().getPhone());
                if (userInfo != null && userInfo.getUser() != null) {
                    Resource resource = userInfo.getUser().getResource();
                    if (resource != null) {
                        Glide.with(this).load(resource.getDisplayUrl()).placeholder(R.drawable.img_circle_avatar).error(R.drawable.img_circle_avatar).into(civHead);
                    }
                    tvNickname.setText(app.helper.StringUtils.nullToEmpty(userInfo.getUser().getNickname()));
                }
            }
        } else {
            // A track whose author is another phone number shows that author, parsed from the
            // authorInfo JSON, with its thumbnail URL. A track with no author, or authored by the
            // current phone, falls back to the saved profile and its display URL.
            if (!TextUtils.isEmpty(track.getAuthor())
                    && !track.getAuthor().equals(AppPreferences.getInstance().getPhone())
                    ) {
                Author author = app.helper.JsonUtils.fromJson(track.getAuthorInfo(), Author.class);

                if (author != null) {
                    if (author.getResource() != null) {
                        Glide.with(this).load(author.getResource().getThumbnailUrl()).placeholder(R.drawable.img_circle_avatar).error(R.drawable.img_circle_avatar).into(civHead);
                    }
                    tvNickname.setText(app.helper.StringUtils.nullToEmpty(author.getNickname()));
                }
            } else {

                UserInfo userInfo = AppPreferences.getInstance().getUserInfo(AppPreferences.getInstance().getPhone());

                if (userInfo != null && userInfo.getUser() != null) {
                    Resource resource = userInfo.getUser().getResource();
                    if (resource != null) {
                        Glide.with(this).load(resource.getDisplayUrl()).placeholder(R.drawable.img_circle_avatar).error(R.drawable.img_circle_avatar).into(civHead);
                    }
                    tvNickname.setText(app.helper.StringUtils.nullToEmpty(userInfo.getUser().getNickname()));
                }
            }
        }
        // Speeds and pace are rounded to one decimal; the altitudes are rounded to zero decimals
        // and cast to int so that no fraction is printed. Climb and decline sums are appended
        // unchanged.
        tvDistance.setText(app.helper.GeoUtils.formatKilometers(track.getDistance()));
        tvMotionDuration.setText(app.helper.TimeUtils.formatHms(track.getMotionDuration()));
        tvMotionSpeed.setText(app.helper.GeoUtils.roundToDecimals(track.getMotionSpeed(), 1) + "km/h");
        tvMaxAltitude.setText((int) app.helper.GeoUtils.roundToDecimals(track.getMaxAltitude(), 0) + "m");
        tvClimbSum.setText(track.getClimbSum() + "m");
        tvDuration.setText(app.helper.TimeUtils.formatDurationZh(track.getDuration()));
        tvRestTime.setText(app.helper.TimeUtils.formatDurationZh(track.getRestTime()));
        tvSpeed.setText(app.helper.GeoUtils.roundToDecimals(track.getSpeed(), 1) + "km/h");
        tvMaxSpeed.setText(app.helper.GeoUtils.roundToDecimals(track.getMaxSpeed(), 1) + "km/h");
        tvAveragePace.setText(app.helper.GeoUtils.roundToDecimals(track.getAveragePace(), 1) + "分钟/公里");
        tvDeclineSum.setText(track.getDeclineSum() + "m");
        tvMinAltitude.setText((int) GeoUtils.roundToDecimals(track.getMinAltitude(), 0) + "m");
        // Concatenating "" turns the count into a String; an int passed to setText would be taken
        // as a string resource id.
        tvPointNumber.setText(track.getTrackPointListNumber() + "");
    }

    /**
     * In LOCAL mode the track is always read again, which drops any unsaved in-memory changes. A
     * null result leaves the views showing whatever they showed before.
     */
    private void loadTrack() {
        if (previewType == PreviewType.LOCAL) {
            track = TrackRepository.getTrack(autoincrementId);
        }
        if (track != null) {
            showTrackDetails();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This call pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Working copies of the six address parts, shared by showTrackDetails, the background lookup
     * and onComplete; they are written on the io thread and read on the main thread after
     * observeOn.
     */
    private String startName;
    private String startProvince;
    private String startCity;
    private String endName;
    private String endProvince;
    private String endCity;
    // Main thread only: set while a lookup runs, and whether a reload arrived meanwhile.
    private boolean resolving;
    private boolean reloadPending;

    /**
     * The geocoding runs on Schedulers.io and its outcome is handled on the main thread.
     * bindToLifecycle, from the base class, ties the subscription to the fragment's lifecycle.
     * resolving is raised before subscribing, so eventBus defers reloads from this point on.
     */
    private void resolveAddresses() {

        resolving = true;
        // The GeocodeSearch is created on the calling main thread with the activity as context,
        // then used synchronously inside the io work.
        GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());

        /*解析地址位置*/
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // All four coordinates at zero means none were stored, so they are taken from the
                // first and last parsed track points. An empty point list makes get(0) throw; that
                // reaches onError, which shows "未知".
                if (track.getStartLatitude() == 0 && track.getStartLongitude() == 0
                        && track.getEndLatitude() == 0 && track.getEndLongitude() == 0) {

                    List<GeoPoint> latLngs = TrackGeoUtils.toGeoPoints(track);
                    GeoPoint startPoint = latLngs.get(0);
                    GeoPoint endPoint = latLngs.get(latLngs.size() - 1);
                    track.setStartLatitude(startPoint.getLatitude());
                    track.setStartLongitude(startPoint.getLongitude());
                    track.setEndLatitude(endPoint.getLatitude());
                    track.setEndLongitude(endPoint.getLongitude());
                }

                // The AMap query uses a 200 metre search radius, and GeocodeSearch.AMAP sets the
                // coordinate system.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(track.getStartLatitude(), track.getStartLongitude()), 200, GeocodeSearch.AMAP);
                RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(query);
                if (regeocodeAddress != null) {
                    startName = regeocodeAddress.getFormatAddress();
                    startProvince = regeocodeAddress.getProvince();
                    startCity = regeocodeAddress.getCity();
                }

                // If AMap leaves any of the three start parts empty, ReverseGeocoder is asked as a
                // second source, and its answer replaces all three even when only one was missing.
                if (StringUtils.isEmpty(startName) || StringUtils.isEmpty(startProvince) || StringUtils.isEmpty(startCity)) {
                    GeocodeResponse response = ReverseGeocoder.getInstance().reverseGeocode(track.getStartLatitude(), track.getStartLongitude());
                    if (response != null) {
                        startName = response.getResult().getFormattedAddress();
                        startProvince = response.getResult().getAddressComponent().getProvince();
                        startCity = response.getResult().getAddressComponent().getCity();
                    }
                }

                // The end point goes through the same two-step lookup as the start point.
                RegeocodeQuery endQuery = new RegeocodeQuery(new LatLonPoint(track.getEndLatitude(), track.getEndLongitude()), 200, GeocodeSearch.AMAP);
                RegeocodeAddress regeocodeAddressEnd = geocodeSearch.getFromLocation(endQuery);
                if (regeocodeAddressEnd != null) {
                    endName = regeocodeAddressEnd.getFormatAddress();
                    endProvince = regeocodeAddressEnd.getProvince();
                    endCity = regeocodeAddressEnd.getCity();
                }

                if (StringUtils.isEmpty(endName) || StringUtils.isEmpty(endProvince) || StringUtils.isEmpty(endCity)) {
                    GeocodeResponse response = ReverseGeocoder.getInstance().reverseGeocode(track.getEndLatitude(), track.getEndLongitude());
                    if (response != null) {
                        endName = response.getResult().getFormattedAddress();
                        endProvince = response.getResult().getAddressComponent().getProvince();
                        endCity = response.getResult().getAddressComponent().getCity();
                    }
                }

                // Only completion is signalled and no items are emitted, so onNext never runs.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //开始
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        //完成
                        // Also reached when the lookup is disposed, which calls neither handler.
                        resolving = false;
                    }
                })
                .compose(bindToLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //失败
                        resolving = false;
                        if (tvStartEnd != null) {
                            tvStartEnd.setText("未知");
                        }
                        if (reloadPending) {
                            reloadPending = false;
                            eventBus("10020");
                        }
                    }

                    @Override
                    public void onComplete() {
                        resolving = false;
                        // Only the two names decide success. An empty province or city still lets
                        // the result be shown and copied into the track.
                        if (!StringUtils.isEmpty(startName) && !StringUtils.isEmpty(endName)) {
                            if (tvStartEnd != null) {
                                tvStartEnd.setText("从\"" + startName + "\"到\"" + endName + "\"");
                            }


                            // Stored only when the lookup found something new: "10020" below
                            // reloads this tab, which looks the addresses up again while a
                            // province or city stays empty.
                            boolean changed = !TextUtils.equals(startName, track.getStartName()) || !TextUtils.equals(startProvince, track.getStartProvince())
                                    || !TextUtils.equals(startCity, track.getStartCity()) || !TextUtils.equals(endName, track.getEndName())
                                    || !TextUtils.equals(endProvince, track.getEndProvince()) || !TextUtils.equals(endCity, track.getEndCity());

                            // The track object is updated in every mode, so a later
                            // showTrackDetails on the same object finds the resolved values.
                            track.setStartName(startName);
                            track.setStartProvince(startProvince);
                            track.setStartCity(startCity);
                            track.setEndName(endName);
                            track.setEndProvince(endProvince);
                            track.setEndCity(endCity);


                            if (previewType == PreviewType.LOCAL && changed) {
                                //更新本地数据中的起末点信息
                                if (TrackRepository.updateTrack(track)) {
                                    // The upload task is identified by the track's autoincrement
                                    // id, create time and phone.
                                    UploadScheduler.updateTrackTask(getActivity(), track.getAutoincrementId(), track.getCreateTime(), track.getPhone());

                                    EventBus.getDefault().post("10020");
                                }
                            }
                        } else {
                            if (tvStartEnd != null) {
                                tvStartEnd.setText("未知");
                            }
                        }
                        // The replay runs after resolving has been cleared, so the reload actually
                        // happens instead of setting reloadPending again.
                        if (reloadPending) {
                            reloadPending = false;
                            eventBus("10020");
                        }
                        //完成
                    }
                });
    }

}
