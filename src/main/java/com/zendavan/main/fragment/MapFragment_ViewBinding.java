/*
 * Connects a MapFragment to the views of its inflated layout and routes their clicks back to it.
 * The constructor looks up each view id under the given root view, checks its type and stores it
 * in a fragment field. For 26 clickable views it also installs a debouncing listener that passes
 * the clicked view to target.onViewClicked. unbind reverses this: it nulls the fragment's view
 * fields and detaches every listener it installed, and it may be called only once per binding. The
 * constructor has to finish before fragment code reads these fields, because until then they hold
 * no views.
 */
package com.zendavan.main.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.LongPressButton;
import com.zendavan.main.R;
import com.zendavan.map.views.MapView;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value marks the binding as
   * released, and a second unbind call then throws.
   */
  private MapFragment target;

  /**
   * Each viewXxx field keeps a clickable view only so unbind can detach its listener; for the
   * measure, periphery, weather and share views this is the only reference kept, since the
   * fragment gets no field for them.
   */
  private View viewIvMine;

  private View viewIvSearch;

  private View viewIvMap;

  private View viewIvTool;

  private View viewIvCamera;

  private View viewIvPointFlag;

  private View viewIvTrajectory;

  private View viewIvFollowing;

  private View viewIvNaviWeather;

  private View viewIvZoomIn;

  private View viewIvZoomOut;

  private View viewTvSetInterest;

  private View viewTvSetStartPoint;

  private View viewTvSetWayPoint;

  private View viewTvSetLeavingfor;

  private View viewLayoutTrackInformation;

  private View viewIvTrackContinue;

  private View viewIvTrackText;

  private View viewIvTrackCamera;

  private View viewIvStartRecord;

  private View viewIvMeasureReturn;

  private View viewIvMeasureDelete;

  private View viewIvMeasureCancel;

  private View viewTvPeriphery;

  private View viewTvWeather;

  private View viewTvShare;

  /**
   * Must run on the UI thread. Each lookup throws as soon as a required id is missing or has the
   * wrong type, so a partly bound fragment is never handed back. Every click handler calls the
   * same onViewClicked, which receives the clicked view and is therefore the one place where the
   * clicks can be told apart.
   */
  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup: it carries the found view from findRequiredView to
    // castView, to the listener and to the matching viewXxx field before the next lookup
    // overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class, and puts the quoted field description in the message. Because the
    // lookups run in this order, the first failing one is the one reported.
    target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rlTopView'", RelativeLayout.class);
    // mapView must resolve to com.zendavan.map.views.MapView. A view of another type with this id
    // fails the type check here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvLatLng = Utils.findRequiredViewAsType(source, R.id.tv_latLng, "field 'tvLatLng'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.tvAltitude = Utils.findRequiredViewAsType(source, R.id.tv_altitude, "field 'tvAltitude'", TextView.class);
    target.tvZoomLevel = Utils.findRequiredViewAsType(source, R.id.tv_zoomLevel, "field 'tvZoomLevel'", TextView.class);
    target.tvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'tvGps'", TextView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
    // Clickable views are found once as a plain View and then cast, so the same object feeds both
    // the fragment field and the listener. The description names both the field and the method, so
    // an error for a missing id mentions both bindings.
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'ivMine' and method 'onViewClicked'");
    target.ivMine = Utils.castView(view, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    // Kept here, separately from target.ivMine, because unbind nulls the fragment field before it
    // removes the listener and still needs a reference to the view.
    viewIvMine = view;
    // The anonymous listener captures the constructor's final target parameter, not this.target.
    // Clearing this.target alone would therefore not stop clicks from reaching the fragment, which
    // is why unbind also removes each listener. DebouncingOnClickListener passes a click to
    // doClick only if it does not follow too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    viewIvMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no listener is attached here, so any reaction to this checkbox has to
    // be set up by the fragment itself.
    target.cbLocationPic = Utils.findRequiredViewAsType(source, R.id.cb_location_pic, "field 'cbLocationPic'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_tool, "field 'ivTool' and method 'onViewClicked'");
    target.ivTool = Utils.castView(view, R.id.iv_tool, "field 'ivTool'", ImageView.class);
    viewIvTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_point_flag, "field 'ivPointFlag' and method 'onViewClicked'");
    target.ivPointFlag = Utils.castView(view, R.id.iv_point_flag, "field 'ivPointFlag'", ImageView.class);
    viewIvPointFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like cbLocationPic, this checkbox gets only a field assignment and no click routing.
    target.cbInterest = Utils.findRequiredViewAsType(source, R.id.cb_interest, "field 'cbInterest'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_trajectory, "field 'ivTrajectory' and method 'onViewClicked'");
    target.ivTrajectory = Utils.castView(view, R.id.iv_trajectory, "field 'ivTrajectory'", ImageView.class);
    viewIvTrajectory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_following, "field 'ivFollowing' and method 'onViewClicked'");
    target.ivFollowing = Utils.castView(view, R.id.iv_following, "field 'ivFollowing'", ImageView.class);
    viewIvFollowing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navi_weather, "field 'ivNaviWeather' and method 'onViewClicked'");
    target.ivNaviWeather = Utils.castView(view, R.id.iv_navi_weather, "field 'ivNaviWeather'", ImageView.class);
    viewIvNaviWeather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The zoom in and zoom out buttons share onViewClicked with the rest. For example, tapping
    // iv_zoomIn calls target.onViewClicked with the ImageView whose id is R.id.iv_zoomIn.
    view = Utils.findRequiredView(source, R.id.iv_zoomIn, "field 'ivZoomIn' and method 'onViewClicked'");
    target.ivZoomIn = Utils.castView(view, R.id.iv_zoomIn, "field 'ivZoomIn'", ImageView.class);
    viewIvZoomIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoomOut, "field 'ivZoomOut' and method 'onViewClicked'");
    target.ivZoomOut = Utils.castView(view, R.id.iv_zoomOut, "field 'ivZoomOut'", ImageView.class);
    viewIvZoomOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View with no cast, so a view of any type with this id is accepted.
    target.layoutAddressInfo = Utils.findRequiredView(source, R.id.layout_address_info, "field 'layoutAddressInfo'");
    target.tvAddressLatlng = Utils.findRequiredViewAsType(source, R.id.tv_address_latlng, "field 'tvAddressLatlng'", TextView.class);
    target.tvAddressDistance = Utils.findRequiredViewAsType(source, R.id.tv_address_distance, "field 'tvAddressDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The four address-panel actions below follow the same pattern: find the view, cast it to
    // TextView, keep it for unbind, and route its click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_set_interest, "field 'tvSetInterest' and method 'onViewClicked'");
    target.tvSetInterest = Utils.castView(view, R.id.tv_set_interest, "field 'tvSetInterest'", TextView.class);
    viewTvSetInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_startPoint, "field 'tvSetStartPoint' and method 'onViewClicked'");
    target.tvSetStartPoint = Utils.castView(view, R.id.tv_set_startPoint, "field 'tvSetStartPoint'", TextView.class);
    viewTvSetStartPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_wayPoint, "field 'tvSetWayPoint' and method 'onViewClicked'");
    target.tvSetWayPoint = Utils.castView(view, R.id.tv_set_wayPoint, "field 'tvSetWayPoint'", TextView.class);
    viewTvSetWayPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_leavingfor, "field 'tvSetLeavingfor' and method 'onViewClicked'");
    target.tvSetLeavingfor = Utils.castView(view, R.id.tv_set_leavingfor, "field 'tvSetLeavingfor'", TextView.class);
    viewTvSetLeavingfor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three data and name TextView pairs are display-only fields; none gets a listener.
    target.tvTrackData1 = Utils.findRequiredViewAsType(source, R.id.tv_track_data1, "field 'tvTrackData1'", TextView.class);
    target.tvTrackDataName1 = Utils.findRequiredViewAsType(source, R.id.tv_track_dataName1, "field 'tvTrackDataName1'", TextView.class);
    target.tvTrackData2 = Utils.findRequiredViewAsType(source, R.id.tv_track_data2, "field 'tvTrackData2'", TextView.class);
    target.tvTrackDataName2 = Utils.findRequiredViewAsType(source, R.id.tv_track_dataName2, "field 'tvTrackDataName2'", TextView.class);
    target.tvTrackData3 = Utils.findRequiredViewAsType(source, R.id.tv_track_data3, "field 'tvTrackData3'", TextView.class);
    target.tvTrackDataName3 = Utils.findRequiredViewAsType(source, R.id.tv_track_dataName3, "field 'tvTrackDataName3'", TextView.class);
    // Kept as a plain View with no castView step, so any view type with this id is accepted. The
    // fragment field and the click reference point to the same object.
    view = Utils.findRequiredView(source, R.id.layout_track_information, "field 'layoutTrackInformation' and method 'onViewClicked'");
    target.layoutTrackInformation = view;
    viewLayoutTrackInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTrackRecord = Utils.findRequiredViewAsType(source, R.id.ll_track_record, "field 'llTrackRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_track_continue, "field 'ivTrackContinue' and method 'onViewClicked'");
    target.ivTrackContinue = Utils.castView(view, R.id.iv_track_continue, "field 'ivTrackContinue'", ImageView.class);
    viewIvTrackContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both LongPressButton fields are bound without a click listener here, so their press handling
    // is not routed through onViewClicked.
    target.lpbTrackPause = Utils.findRequiredViewAsType(source, R.id.lpb_track_pause, "field 'lpbTrackPause'", LongPressButton.class);
    target.lpbTrackEnd = Utils.findRequiredViewAsType(source, R.id.lpb_track_end, "field 'lpbTrackEnd'", LongPressButton.class);
    view = Utils.findRequiredView(source, R.id.iv_track_text, "field 'ivTrackText' and method 'onViewClicked'");
    target.ivTrackText = Utils.castView(view, R.id.iv_track_text, "field 'ivTrackText'", ImageView.class);
    viewIvTrackText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_track_camera, "field 'ivTrackCamera' and method 'onViewClicked'");
    target.ivTrackCamera = Utils.castView(view, R.id.iv_track_camera, "field 'ivTrackCamera'", ImageView.class);
    viewIvTrackCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_record, "field 'ivStartRecord' and method 'onViewClicked'");
    target.ivStartRecord = Utils.castView(view, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    viewIvStartRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The measure and compass readouts below are display fields only. layoutCompass is held as a
    // plain View, without a type check.
    target.tvMeasureDistance = Utils.findRequiredViewAsType(source, R.id.tv_measure_distance, "field 'tvMeasureDistance'", TextView.class);
    target.rlMeasure = Utils.findRequiredViewAsType(source, R.id.rl_measure, "field 'rlMeasure'", RelativeLayout.class);
    target.layoutCompass = Utils.findRequiredView(source, R.id.layout_compass, "field 'layoutCompass'");
    target.ivCompass = Utils.findRequiredViewAsType(source, R.id.iv_compass, "field 'ivCompass'", ImageView.class);
    target.tvCompassOrientation = Utils.findRequiredViewAsType(source, R.id.tv_compass_orientation, "field 'tvCompassOrientation'", TextView.class);
    target.tvCompassTilt = Utils.findRequiredViewAsType(source, R.id.tv_compass_tilt, "field 'tvCompassTilt'", TextView.class);
    target.tvCompassRotate = Utils.findRequiredViewAsType(source, R.id.tv_compass_rotate, "field 'tvCompassRotate'", TextView.class);
    target.tvCompassMyLocation = Utils.findRequiredViewAsType(source, R.id.tv_compass_my_location, "field 'tvCompassMyLocation'", TextView.class);
    target.tvCompassAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_compass_accuracy, "field 'tvCompassAccuracy'", TextView.class);
    target.tvCompassAltitude = Utils.findRequiredViewAsType(source, R.id.tv_compass_altitude, "field 'tvCompassAltitude'", TextView.class);
    target.tvCompassCenter = Utils.findRequiredViewAsType(source, R.id.tv_compass_center, "field 'tvCompassCenter'", TextView.class);
    // The description names only the method because the fragment has no field for this view.
    // viewIvMeasureReturn is the only reference to it, and unbind uses that reference to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_measure_return, "method 'onViewClicked'");
    viewIvMeasureReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_measure_delete, "method 'onViewClicked'");
    viewIvMeasureDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_measure_cancel, "method 'onViewClicked'");
    viewIvMeasureCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The periphery, weather and share views are bound the same way: listener only, no fragment
    // field, with the reference kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.tv_periphery, "method 'onViewClicked'");
    viewTvPeriphery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weather, "method 'onViewClicked'");
    viewTvWeather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // The null check guards against a double release: after the first call this.target is null, so
    // a second call throws instead of calling setOnClickListener on viewXxx fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the rest of the work, and the local copy is used from here on.
    // This way the binding counts as released even if a later step fails.
    this.target = null;

    // Nulling every view field set by the constructor leaves the fragment holding no references to
    // views of the released layout. Any fragment code that touches these fields afterwards sees
    // null.
    target.rlTopView = null;
    target.mapView = null;
    target.tvLatLng = null;
    target.tvAccuracy = null;
    target.tvAltitude = null;
    target.tvZoomLevel = null;
    target.tvGps = null;
    target.ivSignal = null;
    target.ivMine = null;
    target.ivSearch = null;
    target.ivMap = null;
    target.cbLocationPic = null;
    target.ivTool = null;
    target.ivCamera = null;
    target.ivPointFlag = null;
    target.cbInterest = null;
    target.ivTrajectory = null;
    target.ivFollowing = null;
    target.ivNaviWeather = null;
    target.ivZoomIn = null;
    target.ivZoomOut = null;
    target.layoutAddressInfo = null;
    target.tvAddressLatlng = null;
    target.tvAddressDistance = null;
    target.tvAddress = null;
    target.tvSetInterest = null;
    target.tvSetStartPoint = null;
    target.tvSetWayPoint = null;
    target.tvSetLeavingfor = null;
    target.tvTrackData1 = null;
    target.tvTrackDataName1 = null;
    target.tvTrackData2 = null;
    target.tvTrackDataName2 = null;
    target.tvTrackData3 = null;
    target.tvTrackDataName3 = null;
    target.layoutTrackInformation = null;
    target.llTrackRecord = null;
    target.ivTrackContinue = null;
    target.lpbTrackPause = null;
    target.lpbTrackEnd = null;
    target.ivTrackText = null;
    target.ivTrackCamera = null;
    target.ivStartRecord = null;
    target.tvMeasureDistance = null;
    target.rlMeasure = null;
    target.layoutCompass = null;
    target.ivCompass = null;
    target.tvCompassOrientation = null;
    target.tvCompassTilt = null;
    target.tvCompassRotate = null;
    target.tvCompassMyLocation = null;
    target.tvCompassAccuracy = null;
    target.tvCompassAltitude = null;
    target.tvCompassCenter = null;

    // Removing each listener is what actually stops clicks from reaching the fragment, because the
    // listeners captured the fragment directly. Each viewXxx field is nulled right after its view
    // is detached, so this class keeps no view references.
    viewIvMine.setOnClickListener(null);
    viewIvMine = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvMap.setOnClickListener(null);
    viewIvMap = null;
    viewIvTool.setOnClickListener(null);
    viewIvTool = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewIvPointFlag.setOnClickListener(null);
    viewIvPointFlag = null;
    viewIvTrajectory.setOnClickListener(null);
    viewIvTrajectory = null;
    viewIvFollowing.setOnClickListener(null);
    viewIvFollowing = null;
    viewIvNaviWeather.setOnClickListener(null);
    viewIvNaviWeather = null;
    viewIvZoomIn.setOnClickListener(null);
    viewIvZoomIn = null;
    viewIvZoomOut.setOnClickListener(null);
    viewIvZoomOut = null;
    viewTvSetInterest.setOnClickListener(null);
    viewTvSetInterest = null;
    viewTvSetStartPoint.setOnClickListener(null);
    viewTvSetStartPoint = null;
    viewTvSetWayPoint.setOnClickListener(null);
    viewTvSetWayPoint = null;
    viewTvSetLeavingfor.setOnClickListener(null);
    viewTvSetLeavingfor = null;
    viewLayoutTrackInformation.setOnClickListener(null);
    viewLayoutTrackInformation = null;
    viewIvTrackContinue.setOnClickListener(null);
    viewIvTrackContinue = null;
    viewIvTrackText.setOnClickListener(null);
    viewIvTrackText = null;
    viewIvTrackCamera.setOnClickListener(null);
    viewIvTrackCamera = null;
    viewIvStartRecord.setOnClickListener(null);
    viewIvStartRecord = null;
    // The views that have no fragment field are released the same way; these viewXxx fields were
    // the only references this class held to them.
    viewIvMeasureReturn.setOnClickListener(null);
    viewIvMeasureReturn = null;
    viewIvMeasureDelete.setOnClickListener(null);
    viewIvMeasureDelete = null;
    viewIvMeasureCancel.setOnClickListener(null);
    viewIvMeasureCancel = null;
    viewTvPeriphery.setOnClickListener(null);
    viewTvPeriphery = null;
    viewTvWeather.setOnClickListener(null);
    viewTvWeather = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
