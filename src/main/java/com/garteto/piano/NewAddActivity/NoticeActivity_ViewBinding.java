/*
 * Fills NoticeActivity's eight view fields from its layout and attaches click handling to three of
 * them. All three clicks go to onViewClicked along with the clicked view. The three clickable
 * views are kept here, so unbind can remove their listeners after it has cleared the activity's
 * fields. unbind sets target to null first, so a second call throws IllegalStateException.
 */
package com.garteto.piano.NewAddActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteto.piano.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View ivBackView;

  private View tvQqlineView;

  private View tvCommitView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set.
   */
  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_Back is missing or is not an ImageView; the quoted text names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.iv_Back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_Back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener ignores clicks that arrive in quick succession. It forwards the view itself so
    // that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qqline, "field 'tvQqline' and method 'onViewClicked'");
    target.tvQqline = Utils.castView(view, R.id.tv_qqline, "field 'tvQqline'", TextView.class);
    tvQqlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vwLine is declared as a plain View, so the found view is assigned without a cast.
    target.vwLine = Utils.findRequiredView(source, R.id.vw_line, "field 'vwLine'");
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumval = Utils.findRequiredViewAsType(source, R.id.et_numval, "field 'etNumval'", EditText.class);
    target.etContentval = Utils.findRequiredViewAsType(source, R.id.et_contentval, "field 'etContentval'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // Once target is null the binding counts as cleared, so calling unbind again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvContext = null;
    target.tvQqline = null;
    target.vwLine = null;
    target.tvCommit = null;
    target.etNumval = null;
    target.etContentval = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvQqlineView.setOnClickListener(null);
    tvQqlineView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
