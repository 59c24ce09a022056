/*
 * An Android screen where the user reviews and edits a track's name, start place, end place,
 * description and a load flag before saving. It works in one of two modes, chosen in initView by
 * whether a stored track comes back for the id passed in the intent. In new mode the presenter
 * delivers recorded route points to showRoutePoints, and endpoints without addresses are reverse
 * geocoded off the main thread before their names fill the start and end rows. Each text row opens
 * InputActivity, and the edited text comes back through onActivityResult. The save menu hands the
 * field values to the presenter, and showTrackSaved closes the screen.
 */
package com.zendavan.track.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.zendavan.commonlib.activity.InputActivity;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.sqlbean.RoutePoint;
import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.track.R;
import com.zendavan.track.mvp.presenter.TrackPresenter;

import com.jakewharton.rxbinding3.view.RxView;
import app.helper.StringUtils;
import app.helper.TimeUtils;
import app.helper.TrackSession;
import app.database.TrackRepository;
import app.track.contract.TrackListContract;
import app.track.contract.TrackListMessages;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The route string lets the screen be opened through ARouter. Being the presenter's TrackListView
 * also obliges it to implement the list callbacks at the end of the class.
 */
@Route(path = "/track/SaveTrackActivity")
public class SaveTrackActivity extends BaseActivity<TrackPresenter> implements TrackListContract.TrackListView {
    @BindView(3122)
    public CustomTitleBar titleBar;
    @BindView(2884)
    public LinearLayout llTitle;
    @BindView(3221)
    public TextView tvTitle;
    @BindView(2882)
    public LinearLayout llStart;
    @BindView(3216)
    public TextView tvStart;
    @BindView(2875)
    public LinearLayout llEnd;
    @BindView(3163)
    public TextView tvEnd;
    @BindView(2873)
    public LinearLayout llDescription;
    @BindView(3158)
    public TextView tvDescription;
    @BindView(3001)
    public RelativeLayout rlLoad;
    @BindView(2712)
    public CheckBox cbLoad;
    /**
     * Built on the first back press and reused for later presses.
     */
    private InformationDialog cancelEditDialog;
    /**
     * Null means a new recording that is not yet stored. This single check chooses between upload
     * and save, and decides whether cancelling clears the session.
     */
    private Track track;
    /**
     * Filled only in new mode, by showRoutePoints. Geocoding writes addresses into these same
     * objects, which later go to uploadTrack.
     */
    private List<RoutePoint> routePoints;
    private Long trackId;
    /**
     * The four request codes differ so onActivityResult can tell which row's editor returned.
     */
    private final int titleRequestCode = 10010;
    private final int startRequestCode = 10011;
    private final int endRequestCode = 10012;
    private final int descriptionRequestCode = 10013;

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("轨迹信息编辑");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                if (cancelEditDialog == null) {
                    cancelEditDialog = new InformationDialog(SaveTrackActivity.this);
                    cancelEditDialog.setMessage("是否取消本次编辑？");
                    cancelEditDialog.setPositiveButton("确定", new InformationDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            // Only a new recording has session data to discard; an existing track
                            // is left as stored.
                            if (track == null) {
                                TrackSession.clearSession();
                            }
                            finish();
                        }
                    });
                    cancelEditDialog.setNegativeButton("取消", null);
                }
                cancelEditDialog.show();
            }
        });
        // throttleFirst drops clicks arriving within two seconds of an accepted one, so a double
        // tap sends one save. bindToLifecycle ends the subscription with the activity.
        RxView.clicks(titleBar.addTextMenu("保存", ContextCompat.getColor(this, R.color.blueText))).throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit o) throws Exception {
                        // Both paths pass the current text of the four rows and the checkbox
                        // state; only the first argument differs, route points for a new track or
                        // the stored track otherwise.
                        if (track == null) {
                            presenter.uploadTrack(routePoints, tvTitle.getText().toString(), tvStart.getText().toString(),
                                    tvEnd.getText().toString(), tvDescription.getText().toString(), cbLoad.isChecked());
                        } else {
                            presenter.saveTrack(track, tvTitle.getText().toString(), tvStart.getText().toString(),
                                    tvEnd.getText().toString(), tvDescription.getText().toString(), cbLoad.isChecked());
                        }

                    }
                });

        // Without the extra the id is -1.
        trackId = getIntent().getLongExtra("autoincrementId", -1);
        track = TrackRepository.getTrack(trackId);
        if (track == null) {
            // In new mode the title defaults to the current date, while start and end stay blank
            // until route points arrive from the presenter.
            presenter.loadRoutePoints();
            tvTitle.setText(TimeUtils.getCurrentDate());
        } else {
            tvTitle.setText(StringUtils.nullToEmpty(track.getTitle()));
            tvStart.setText(StringUtils.nullToEmpty(track.getStartName()));
            tvEnd.setText(StringUtils.nullToEmpty(track.getEndName()));
            // An empty description is hidden so it takes no space; onActivityResult applies the
            // same rule after an edit.
            if (StringUtils.isEmpty(track.getDescription())) {
                tvDescription.setVisibility(View.GONE);
            } else {
                tvDescription.setVisibility(View.VISIBLE);
            }
            tvDescription.setText(StringUtils.nullToEmpty(track.getDescription()));
            cbLoad.setChecked(track.getIsLoad());
        }
    }

    /**
     * Needs more than two points. With two, only an error toast is shown and the list is kept but
     * no names are filled. With five, the endpoints are indices 0 and 4. If either endpoint lacks
     * an address, both are looked up again; otherwise the stored addresses are shown directly.
     */
    @Override
    public void showRoutePoints(List<RoutePoint> routePoints) {
        this.routePoints = routePoints;
        if (this.routePoints.size() > 2) {
            if (StringUtils.isEmpty(this.routePoints.get(0).getAddress()) || StringUtils.isEmpty(this.routePoints.get(this.routePoints.size() - 1).getAddress())) {
                geocodeRouteEndpoints();
            } else {
                tvStart.setText(this.routePoints.get(0).getAddress());
                tvEnd.setText(this.routePoints.get(this.routePoints.size() - 1).getAddress());
            }
        } else {
            showToast("数据错误");
        }
    }

    /**
     * Reverse geocodes the first and last route point with the blocking getFromLocation call,
     * using a 200 radius and AMAP coordinates. It therefore runs on the io scheduler and touches
     * views only on the main thread. The observable emits no items; it only completes or errors.
     */
    private void geocodeRouteEndpoints() {
        final GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(routePoints.get(0).getLatitude(),
                        routePoints.get(0).getLongitude()), 200, GeocodeSearch.AMAP);
                RegeocodeAddress result = geocodeSearch.getFromLocation(query);
                // A null result leaves the point's address, province and city unchanged, so the
                // row may stay blank.
                if (result != null) {
                    routePoints.get(0).setAddress(result.getFormatAddress());
                    routePoints.get(0).setProvince(result.getProvince());
                    routePoints.get(0).setCity(result.getCity());
                }

                query = new RegeocodeQuery(new LatLonPoint(routePoints.get(routePoints.size() - 1).getLatitude(),
                        routePoints.get(routePoints.size() - 1).getLongitude()), 200, GeocodeSearch.AMAP);
                result = geocodeSearch.getFromLocation(query);
                if (result != null) {
                    routePoints.get(routePoints.size() - 1).setAddress(result.getFormatAddress());
                    routePoints.get(routePoints.size() - 1).setProvince(result.getProvince());
                    routePoints.get(routePoints.size() - 1).setCity(result.getCity());
                }

                // Completion is signalled only after both lookups have run, so onComplete sees
                // both endpoints updated.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        }).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).compose(bindToLifecycle()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {

            }

            // If either lookup throws, the fields still show whatever addresses the points hold.
            // That can include the start address when only the second lookup failed.
            @Override
            public void onError(Throwable e) {
                showToast("地址获取失败");
                tvStart.setText(StringUtils.nullToEmpty(routePoints.get(0).getAddress()));
                tvEnd.setText(StringUtils.nullToEmpty(routePoints.get(routePoints.size() - 1).getAddress()));
            }

            @Override
            public void onComplete() {
                // The names are shown here, on the main thread, once both lookups are done.
                tvStart.setText(StringUtils.nullToEmpty(routePoints.get(0).getAddress()));
                tvEnd.setText(StringUtils.nullToEmpty(routePoints.get(routePoints.size() - 1).getAddress()));
            }
        });
    }

    /**
     * Writes edited text back into the row that matches the request code. A result that is not OK,
     * or one without a "result" extra, leaves every row unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            if (result == null) return;
            if (requestCode == titleRequestCode) {
                tvTitle.setText(result);
            } else if (requestCode == startRequestCode) {
                tvStart.setText(result);
            } else if (requestCode == endRequestCode) {
                tvEnd.setText(result);
            } else if (requestCode == descriptionRequestCode) {
                if (StringUtils.isEmpty(result)) {
                    tvDescription.setVisibility(View.GONE);
                } else {
                    tvDescription.setVisibility(View.VISIBLE);
                }
                tvDescription.setText(result);

            }
        }
    }

    /**
     * Each text row opens InputActivity with a heading, a hint, its current text as the default
     * and a character limit: 25 for the name, 50 for start and end, 200 for the description. The
     * load row only toggles the checkbox, so the whole row works as its touch target.
     */
    @OnClick({R.id.ll_title, R.id.ll_start, R.id.ll_end, R.id.ll_description, R.id.rl_load})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_title) {//标题(名称）
            Bundle bundle = new Bundle();
            bundle.putString("title", "名称");
            bundle.putString("hint", "请输入名称");
            bundle.putString("defaultContent", tvTitle.getText().toString());
            bundle.putInt("maxCount", 25);
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, titleRequestCode);
        } else if (view.getId() == R.id.ll_start) {//起点
            Bundle bundle = new Bundle();
            bundle.putString("title", "起点");
            bundle.putString("hint", "请输入起点");
            bundle.putString("defaultContent", tvStart.getText().toString());
            bundle.putInt("maxCount", 50);
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, startRequestCode);
        } else if (view.getId() == R.id.ll_end) {//终点
            Bundle bundle = new Bundle();
            bundle.putString("title", "终点");
            bundle.putString("hint", "请输入终点");
            bundle.putString("defaultContent", tvEnd.getText().toString());
            bundle.putInt("maxCount", 50);
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, endRequestCode);
        } else if (view.getId() == R.id.ll_description) {//描述
            Bundle bundle = new Bundle();
            bundle.putString("title", "描述");
            bundle.putString("hint", "请输入内容");
            bundle.putString("defaultContent", tvDescription.getText().toString());
            bundle.putInt("maxCount", 200);
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, descriptionRequestCode);
        } else if (view.getId() == R.id.rl_load) {
            cbLoad.setChecked(!cbLoad.isChecked());
        }
    }

    @Override
    public void showTrackSaved() {
        // Closes the screen when the presenter reports the track saved.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_save_track;
    }

    @Override
    public TrackPresenter createPresenter() {
        return new TrackPresenter(this);
    }

    /**
     * The list callbacks are forwarded to TrackListMessages with this activity as context; this
     * screen shows no list itself.
     */
    @Override
    public void showTracks(List list) {
        TrackListMessages.notifyTrackList(this, list);
    }

    @Override
    public void appendTracks(List list) {
        TrackListMessages.notifyTrackListAppend(this, list);
    }

    @Override
    public void showProvinceGroups(List list) {
        TrackListMessages.notifyProvinceGroups(this, list);
    }

    @Override
    public void showCityGroups(List list) {
        TrackListMessages.notifyCityGroups(this, list);
    }
}
