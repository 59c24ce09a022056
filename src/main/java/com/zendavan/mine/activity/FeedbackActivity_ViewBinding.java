/*
 * Fills FeedbackActivity's four view fields from a view tree and routes submit clicks to its
 * onViewClicked. The submit view is also kept in its own field, so unbind can detach the click
 * listener after clearing the activity's fields. unbind may run only once.
 */
package com.zendavan.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.mine.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View feedbackSubmitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.feedback_title, "field 'mFeedbackTitle'", CustomTitleBar.class);
    target.mFeedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mFeedbackContent'", EditText.class);
    target.mFeedbackWord = Utils.findRequiredViewAsType(source, R.id.feedback_word, "field 'mFeedbackWord'", TextView.class);
    // The view is looked up once as a plain View, so the same object serves the field cast, the
    // stored reference and the click listener.
    view = Utils.findRequiredView(source, R.id.feedback_submit, "field 'mFeedbackSubmit' and method 'onViewClicked'");
    target.mFeedbackSubmit = Utils.castView(view, R.id.feedback_submit, "field 'mFeedbackSubmit'", Button.class);
    feedbackSubmitView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
    // fast double tap does not submit twice.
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackTitle = null;
    target.mFeedbackContent = null;
    target.mFeedbackWord = null;
    target.mFeedbackSubmit = null;

    // Removing the listener drops its hold on the activity through the captured target.
    feedbackSubmitView.setOnClickListener(null);
    feedbackSubmitView = null;
  }
}
