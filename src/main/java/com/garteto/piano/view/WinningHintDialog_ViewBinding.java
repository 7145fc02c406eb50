/*
 * When constructed, it looks up WinningHintDialog's views in the given source view and stores them
 * in the dialog's fields; unbind undoes this. Each required lookup throws, naming the field, when
 * the id is missing or the view has the wrong type.
 */
package com.garteto.piano.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteto.piano.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds WinningHintDialog's three fields; iv_back and fbt_receive_award call onViewClicked(View).
 */
public class WinningHintDialog_ViewBinding implements Unbinder {
  private WinningHintDialog target;

  /**
   * Kept so that unbind can take the click listener off again.
   */
  private View ivBackView;

  private View fbtReceiveAwardView;

  @UiThread
  public WinningHintDialog_ViewBinding(final WinningHintDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWinningHint = Utils.findRequiredViewAsType(source, R.id.tv_winning_hint, "field 'tvWinningHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fbt_receive_award, "field 'fbtReceiveAward' and method 'onViewClicked'");
    target.fbtReceiveAward = Utils.castView(view, R.id.fbt_receive_award, "field 'fbtReceiveAward'", FancyButton.class);
    fbtReceiveAwardView = view;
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
    WinningHintDialog target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvWinningHint = null;
    target.fbtReceiveAward = null;

    // The listeners are removed so the views no longer hold on to the dialog.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    fbtReceiveAwardView.setOnClickListener(null);
    fbtReceiveAwardView = null;
  }
}
