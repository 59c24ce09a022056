/*
 * Binds UserInfoActivity's views and click handlers with ButterKnife. The constructor finds each
 * view in source, casts it and assigns the matching activity field. For the five clickable rows it
 * also installs a DebouncingOnClickListener that calls onViewClicked. unbind undoes this once,
 * nulling the fields and detaching the listeners; a second call throws.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which makes a repeated unbind throw.
   */
  private UserInfoActivity target;

  /**
   * Rows given click listeners are kept so unbind can detach them.
   */
  private View viewUserInfoAvatar;

  private View viewUserInfoNickname;

  private View viewUserInfoSex;

  private View viewUserInfoRegion;

  private View viewUserInfoSignature;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or has another type, the lookup throws with the quoted field
    // description, so a layout mismatch fails at bind time.
    target.mUserInfoTitle = Utils.findRequiredViewAsType(source, R.id.user_info_title, "field 'mUserInfoTitle'", CustomTitleBar.class);
    target.mCiUsAvatar = Utils.findRequiredViewAsType(source, R.id.ci_us_avatar, "field 'mCiUsAvatar'", CircleImageView.class);
    // Each clickable row is looked up once, cast for the field, and kept so the same View can have
    // its listener removed later.
    view = Utils.findRequiredView(source, R.id.user_info_avatar, "field 'mUserInfoAvatar' and method 'onViewClicked'");
    target.mUserInfoAvatar = Utils.castView(view, R.id.user_info_avatar, "field 'mUserInfoAvatar'", LinearLayout.class);
    viewUserInfoAvatar = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUsPhone = Utils.findRequiredViewAsType(source, R.id.tv_us_phone, "field 'mTvUsPhone'", TextView.class);
    target.mUserInfoPhone = Utils.findRequiredViewAsType(source, R.id.user_info_phone, "field 'mUserInfoPhone'", LinearLayout.class);
    target.mTvUsNickname = Utils.findRequiredViewAsType(source, R.id.tv_us_nickname, "field 'mTvUsNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_nickname, "field 'mUserInfoNickname' and method 'onViewClicked'");
    target.mUserInfoNickname = Utils.castView(view, R.id.user_info_nickname, "field 'mUserInfoNickname'", LinearLayout.class);
    viewUserInfoNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUsSex = Utils.findRequiredViewAsType(source, R.id.tv_us_sex, "field 'mTvUsSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_sex, "field 'mUserInfoSex' and method 'onViewClicked'");
    target.mUserInfoSex = Utils.castView(view, R.id.user_info_sex, "field 'mUserInfoSex'", LinearLayout.class);
    viewUserInfoSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUsRegion = Utils.findRequiredViewAsType(source, R.id.tv_us_region, "field 'mTvUsRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_region, "field 'mUserInfoRegion' and method 'onViewClicked'");
    target.mUserInfoRegion = Utils.castView(view, R.id.user_info_region, "field 'mUserInfoRegion'", LinearLayout.class);
    viewUserInfoRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUsSignature = Utils.findRequiredViewAsType(source, R.id.tv_us_signature, "field 'mTvUsSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_signature, "field 'mUserInfoSignature' and method 'onViewClicked'");
    target.mUserInfoSignature = Utils.castView(view, R.id.user_info_signature, "field 'mUserInfoSignature'", LinearLayout.class);
    viewUserInfoSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first so a second call fails fast. It then nulls every bound field and removes
   * the row listeners so the released views no longer call onViewClicked.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserInfoTitle = null;
    target.mCiUsAvatar = null;
    target.mUserInfoAvatar = null;
    target.mTvUsPhone = null;
    target.mUserInfoPhone = null;
    target.mTvUsNickname = null;
    target.mUserInfoNickname = null;
    target.mTvUsSex = null;
    target.mUserInfoSex = null;
    target.mTvUsRegion = null;
    target.mUserInfoRegion = null;
    target.mTvUsSignature = null;
    target.mUserInfoSignature = null;

    viewUserInfoAvatar.setOnClickListener(null);
    viewUserInfoAvatar = null;
    viewUserInfoNickname.setOnClickListener(null);
    viewUserInfoNickname = null;
    viewUserInfoSex.setOnClickListener(null);
    viewUserInfoSex = null;
    viewUserInfoRegion.setOnClickListener(null);
    viewUserInfoRegion = null;
    viewUserInfoSignature.setOnClickListener(null);
    viewUserInfoSignature = null;
  }
}
