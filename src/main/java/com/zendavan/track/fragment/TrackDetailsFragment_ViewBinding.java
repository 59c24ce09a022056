/*
 * Binds TrackDetailsFragment's views. The constructor finds each of the eighteen views in the
 * source layout by id and stores it in the matching public field, and unbind sets those fields
 * back to null. The target reference is kept between the two calls, which lets unbind succeed only
 * once.
 */
package com.zendavan.track.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import com.zendavan.track.R;

public class TrackDetailsFragment_ViewBinding implements Unbinder {
  /**
   * This reference becomes null after unbind; a second unbind call then throws
   * IllegalStateException.
   */
  private TrackDetailsFragment target;

  @UiThread
  public TrackDetailsFragment_ViewBinding(TrackDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or its view has another
    // type; the quoted field name is used in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStartEnd = Utils.findRequiredViewAsType(source, R.id.tv_start_end, "field 'tvStartEnd'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvMotionDuration = Utils.findRequiredViewAsType(source, R.id.tv_motion_duration, "field 'tvMotionDuration'", TextView.class);
    target.tvMaxAltitude = Utils.findRequiredViewAsType(source, R.id.tv_max_altitude, "field 'tvMaxAltitude'", TextView.class);
    target.tvMotionSpeed = Utils.findRequiredViewAsType(source, R.id.tv_motion_speed, "field 'tvMotionSpeed'", TextView.class);
    target.tvClimbSum = Utils.findRequiredViewAsType(source, R.id.tv_climbSum, "field 'tvClimbSum'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvRestTime = Utils.findRequiredViewAsType(source, R.id.tv_restTime, "field 'tvRestTime'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tv_maxSpeed, "field 'tvMaxSpeed'", TextView.class);
    target.tvAveragePace = Utils.findRequiredViewAsType(source, R.id.tv_averagePace, "field 'tvAveragePace'", TextView.class);
    target.tvDeclineSum = Utils.findRequiredViewAsType(source, R.id.tv_declineSum, "field 'tvDeclineSum'", TextView.class);
    target.tvMinAltitude = Utils.findRequiredViewAsType(source, R.id.tv_min_altitude, "field 'tvMinAltitude'", TextView.class);
    target.tvPointNumber = Utils.findRequiredViewAsType(source, R.id.tv_point_number, "field 'tvPointNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so any repeated call is caught by the check
    // above.
    this.target = null;

    // Nulling the fields is what lets the fragment test tvStartEnd for null to know that its views
    // are gone.
    target.tvTitle = null;
    target.tvDate = null;
    target.tvStartEnd = null;
    target.civHead = null;
    target.tvNickname = null;
    target.tvDistance = null;
    target.tvMotionDuration = null;
    target.tvMaxAltitude = null;
    target.tvMotionSpeed = null;
    target.tvClimbSum = null;
    target.tvDuration = null;
    target.tvRestTime = null;
    target.tvSpeed = null;
    target.tvMaxSpeed = null;
    target.tvAveragePace = null;
    target.tvDeclineSum = null;
    target.tvMinAltitude = null;
    target.tvPointNumber = null;
  }
}
