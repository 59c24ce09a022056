/*
 * Looks up the views of a MineActivity layout by resource id, casts each to the type its field
 * expects, and stores them in the activity's fields. Clickable views get a debounced listener that
 * forwards to the activity's single onViewClicked handler. A private reference to each clickable
 * view is kept so unbind can later detach its listener. unbind clears every activity field set
 * here and every listener attached here, and works once per binding object: a second call throws.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import com.zendavan.mine.R;

/**
 * Holds the activity being bound until unbind runs; a null target marks this binding as already
 * cleared.
 */
public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * Each of the sixteen view fields below holds a view that received a click listener in the
   * constructor. Only these are kept, because unbind must reach them again to remove the listener,
   * while views without listeners are simply nulled on the activity.
   */
  private View viewMineAboutView;

  private View viewMineBack;

  private View viewMineOpinionView;

  private View viewMineUserPanel;

  private View viewMineAvatar;

  private View viewMineOfflineMapView;

  private View viewOfficialRoadBook;

  private View viewOfficialRoadTrack;

  private View viewMineEnterUserInfo;

  private View viewPoiView;

  private View viewMineNickname;

  private View viewOfficialPoi;

  private View viewPictureView;

  private View viewMinePhone;

  private View viewTrackView;

  private View viewMineSettingView;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set. Otherwise each required lookup fails, and the first one throws.
   */
  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Views without a click handler and without a specific type are fetched with findRequiredView
    // alone and assigned as plain View. The quoted description only feeds the exception message
    // when the id is absent.
    target.mMineTitleBg = Utils.findRequiredView(source, R.id.mine_title_bg, "field 'mMineTitleBg'");
    View view;
    // Clickable views are fetched once into the shared local view so the same instance can be cast
    // for the field, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.mine_back, "field 'mMineBack' and method 'onViewClicked'");
    // castView throws IllegalStateException naming the field if the layout's view is not an
    // ImageView, rather than letting a ClassCastException escape.
    target.mMineBack = Utils.castView(view, R.id.mine_back, "field 'mMineBack'", ImageView.class);
    viewMineBack = view;
    // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
    // thread, has run, so a fast double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onViewClicked method with the clicked view,
        // so the activity must tell the sources apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    target.mMineMainPanel = Utils.findRequiredView(source, R.id.mine_main_panel, "field 'mMineMainPanel'");
    view = Utils.findRequiredView(source, R.id.mine_avatar, "field 'mMineAvatar' and method 'onViewClicked'");
    // The avatar field expects a CircleImageView from the circleimageview library; any other
    // widget type under this id fails the cast here.
    target.mMineAvatar = Utils.castView(view, R.id.mine_avatar, "field 'mMineAvatar'", CircleImageView.class);
    viewMineAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_nickname, "field 'mMineNickname' and method 'onViewClicked'");
    target.mMineNickname = Utils.castView(view, R.id.mine_nickname, "field 'mMineNickname'", TextView.class);
    viewMineNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_phone, "field 'mMinePhone' and method 'onViewClicked'");
    target.mMinePhone = Utils.castView(view, R.id.mine_phone, "field 'mMinePhone'", TextView.class);
    viewMinePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_enter_user_info, "field 'mMineEnterUserInfo' and method 'onViewClicked'");
    target.mMineEnterUserInfo = Utils.castView(view, R.id.mine_enter_user_info, "field 'mMineEnterUserInfo'", ImageView.class);
    viewMineEnterUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label views with no listener use findRequiredViewAsType, which combines the lookup and the
    // checked cast; they need no private reference because nothing has to be detached later.
    target.mTrackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'mTrackName'", TextView.class);
    target.mTrackNumber = Utils.findRequiredViewAsType(source, R.id.track_number, "field 'mTrackNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.track_view, "field 'mTrackView' and method 'onViewClicked'");
    target.mTrackView = Utils.castView(view, R.id.track_view, "field 'mTrackView'", LinearLayout.class);
    viewTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPoiName = Utils.findRequiredViewAsType(source, R.id.poi_name, "field 'mPoiName'", TextView.class);
    target.mPoiNumber = Utils.findRequiredViewAsType(source, R.id.poi_number, "field 'mPoiNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.poi_view, "field 'mPoiView' and method 'onViewClicked'");
    target.mPoiView = Utils.castView(view, R.id.poi_view, "field 'mPoiView'", LinearLayout.class);
    viewPoiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPictureName = Utils.findRequiredViewAsType(source, R.id.picture_name, "field 'mPictureName'", TextView.class);
    target.mPictureNumber = Utils.findRequiredViewAsType(source, R.id.picture_number, "field 'mPictureNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.picture_view, "field 'mPictureView' and method 'onViewClicked'");
    target.mPictureView = Utils.castView(view, R.id.picture_view, "field 'mPictureView'", LinearLayout.class);
    viewPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_official_road_book, "field 'mOfficialRoadBook' and method 'onViewClicked'");
    target.mOfficialRoadBook = Utils.castView(view, R.id.mine_official_road_book, "field 'mOfficialRoadBook'", LinearLayout.class);
    viewOfficialRoadBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mMineVb, mMineV0, mMineV1, mMineV2 and the two sub-panel views are bound untyped and
    // interleaved with the clickable rows. They are not registered for clicks.
    target.mMineVb = Utils.findRequiredView(source, R.id.mine_vb, "field 'mMineVb'");
    view = Utils.findRequiredView(source, R.id.mine_official_road_track, "field 'mOfficialRoadTrack' and method 'onViewClicked'");
    target.mOfficialRoadTrack = Utils.castView(view, R.id.mine_official_road_track, "field 'mOfficialRoadTrack'", LinearLayout.class);
    viewOfficialRoadTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineV0 = Utils.findRequiredView(source, R.id.mine_v0, "field 'mMineV0'");
    view = Utils.findRequiredView(source, R.id.mine_official_poi, "field 'mOfficialPoi' and method 'onViewClicked'");
    target.mOfficialPoi = Utils.castView(view, R.id.mine_official_poi, "field 'mOfficialPoi'", LinearLayout.class);
    viewOfficialPoi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineSubPanelV0 = Utils.findRequiredView(source, R.id.mine_sub_panel_v0, "field 'mMineSubPanelV0'");
    view = Utils.findRequiredView(source, R.id.mine_offline_map_view, "field 'mMineOfflineMapView' and method 'onViewClicked'");
    target.mMineOfflineMapView = Utils.castView(view, R.id.mine_offline_map_view, "field 'mMineOfflineMapView'", LinearLayout.class);
    viewMineOfflineMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineV1 = Utils.findRequiredView(source, R.id.mine_v1, "field 'mMineV1'");
    view = Utils.findRequiredView(source, R.id.mine_setting_view, "field 'mMineSettingView' and method 'onViewClicked'");
    target.mMineSettingView = Utils.castView(view, R.id.mine_setting_view, "field 'mMineSettingView'", LinearLayout.class);
    viewMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineSubPanelV1 = Utils.findRequiredView(source, R.id.mine_sub_panel_v1, "field 'mMineSubPanelV1'");
    view = Utils.findRequiredView(source, R.id.mine_opinion_view, "field 'mMineOpinionView' and method 'onViewClicked'");
    target.mMineOpinionView = Utils.castView(view, R.id.mine_opinion_view, "field 'mMineOpinionView'", LinearLayout.class);
    viewMineOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMineV2 = Utils.findRequiredView(source, R.id.mine_v2, "field 'mMineV2'");
    view = Utils.findRequiredView(source, R.id.mine_about_view, "field 'mMineAboutView' and method 'onViewClicked'");
    target.mMineAboutView = Utils.castView(view, R.id.mine_about_view, "field 'mMineAboutView'", LinearLayout.class);
    viewMineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user panel is bound only for its click handler and has no field on the activity. The
    // private viewMineUserPanel is its only reference, and unbind uses it.
    view = Utils.findRequiredView(source, R.id.mine_user_panel, "method 'onViewClicked'");
    viewMineUserPanel = view;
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
    MineActivity target = this.target;
    // Guards against a double unbind: the first call nulls target below, so a second call finds
    // null and throws instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field resets so this binding no longer refers to the activity.
    // The local copy is still used to null the activity's fields.
    this.target = null;

    // Nulls every activity field the constructor assigned, including non-clickable labels and
    // dividers. mMineUserPanel does not appear because no such field was ever set.
    target.mMineTitleBg = null;
    target.mMineBack = null;
    target.mMineMainPanel = null;
    target.mMineAvatar = null;
    target.mMineNickname = null;
    target.mMinePhone = null;
    target.mMineEnterUserInfo = null;
    target.mTrackName = null;
    target.mTrackNumber = null;
    target.mTrackView = null;
    target.mPoiName = null;
    target.mPoiNumber = null;
    target.mPoiView = null;
    target.mPictureName = null;
    target.mPictureNumber = null;
    target.mPictureView = null;
    target.mOfficialRoadBook = null;
    target.mMineVb = null;
    target.mOfficialRoadTrack = null;
    target.mMineV0 = null;
    target.mOfficialPoi = null;
    target.mMineSubPanelV0 = null;
    target.mMineOfflineMapView = null;
    target.mMineV1 = null;
    target.mMineSettingView = null;
    target.mMineSubPanelV1 = null;
    target.mMineOpinionView = null;
    target.mMineV2 = null;
    target.mMineAboutView = null;

    // Each anonymous listener captures the final target. Removing the listeners breaks the
    // view-to-listener-to-activity chain, so views that outlive this binding no longer keep the
    // activity reachable through them.
    viewMineBack.setOnClickListener(null);
    viewMineBack = null;
    viewMineAvatar.setOnClickListener(null);
    viewMineAvatar = null;
    viewMineNickname.setOnClickListener(null);
    viewMineNickname = null;
    viewMinePhone.setOnClickListener(null);
    viewMinePhone = null;
    viewMineEnterUserInfo.setOnClickListener(null);
    viewMineEnterUserInfo = null;
    viewTrackView.setOnClickListener(null);
    viewTrackView = null;
    viewPoiView.setOnClickListener(null);
    viewPoiView = null;
    viewPictureView.setOnClickListener(null);
    viewPictureView = null;
    viewOfficialRoadBook.setOnClickListener(null);
    viewOfficialRoadBook = null;
    viewOfficialRoadTrack.setOnClickListener(null);
    viewOfficialRoadTrack = null;
    viewOfficialPoi.setOnClickListener(null);
    viewOfficialPoi = null;
    viewMineOfflineMapView.setOnClickListener(null);
    viewMineOfflineMapView = null;
    viewMineSettingView.setOnClickListener(null);
    viewMineSettingView = null;
    viewMineOpinionView.setOnClickListener(null);
    viewMineOpinionView = null;
    viewMineAboutView.setOnClickListener(null);
    viewMineAboutView = null;
    // The user panel listener is removed last, like the others, and its private reference is
    // cleared. After this the binding object holds no views and no activity.
    viewMineUserPanel.setOnClickListener(null);
    viewMineUserPanel = null;
  }
}
