/*
 * Connects HomeActivity's view fields to its layout and sends clicks on five of those views to the
 * activity's onViewClicked. The constructor finds each id under a root view, casts the view to the
 * field's type and stores it in the activity. Each clickable view is also kept in a field here, so
 * that unbind can detach its listener. unbind clears every field the constructor set. It works
 * only once per instance, because a second call throws.
 */
package com.garteto.piano.NewAddActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteto.piano.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which also marks this binding as used up.
   */
  private HomeActivity target;

  /**
   * Each of the five *View fields holds a view that was given a click listener, so unbind can
   * remove the listener after it has already nulled the activity's own fields.
   */
  private View ivSettingView;

  private View rlMusicshareView;

  private View rlMusicplayView;

  private View rlMusicfreeView;

  private View ivPianoadView;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's
   * content; call it only after setContentView.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not an
    // ImageView; the description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. The clicked
    // view is passed on, so the single onViewClicked handler can tell the five sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view without click handling is found and cast in one call and needs no extra field for
    // unbind.
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_musicshare, "field 'rlMusicshare' and method 'onViewClicked'");
    target.rlMusicshare = Utils.castView(view, R.id.rl_musicshare, "field 'rlMusicshare'", RelativeLayout.class);
    rlMusicshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_musicplay, "field 'rlMusicplay' and method 'onViewClicked'");
    target.rlMusicplay = Utils.castView(view, R.id.rl_musicplay, "field 'rlMusicplay'", RelativeLayout.class);
    rlMusicplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_musicfree, "field 'rlMusicfree' and method 'onViewClicked'");
    target.rlMusicfree = Utils.castView(view, R.id.rl_musicfree, "field 'rlMusicfree'", RelativeLayout.class);
    rlMusicfreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pianoad, "field 'ivPianoad' and method 'onViewClicked'");
    target.ivPianoad = Utils.castView(view, R.id.iv_pianoad, "field 'ivPianoad'", ImageView.class);
    ivPianoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    target.marqueeView1 = Utils.findRequiredViewAsType(source, R.id.marqueeView1, "field 'marqueeView1'", MarqueeView.class);
    target.rlEvent = Utils.findRequiredViewAsType(source, R.id.rl_event, "field 'rlEvent'", RelativeLayout.class);
    target.ivMusicshare = Utils.findRequiredViewAsType(source, R.id.iv_musicshare, "field 'ivMusicshare'", ImageView.class);
    target.ivMusicplay = Utils.findRequiredViewAsType(source, R.id.iv_musicplay, "field 'ivMusicplay'", ImageView.class);
    target.tvMusicplay = Utils.findRequiredViewAsType(source, R.id.tv_musicplay, "field 'tvMusicplay'", TextView.class);
    target.ivMusicfree = Utils.findRequiredViewAsType(source, R.id.iv_musicfree, "field 'ivMusicfree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A repeated unbind throws instead of doing nothing, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field of the activity is nulled so the activity stops holding views of the
    // layout.
    target.ivSetting = null;
    target.ivRecord = null;
    target.rlMusicshare = null;
    target.rlMusicplay = null;
    target.rlMusicfree = null;
    target.rlBanner = null;
    target.ivPianoad = null;
    target.ivSpeaker = null;
    target.marqueeView1 = null;
    target.rlEvent = null;
    target.ivMusicshare = null;
    target.ivMusicplay = null;
    target.tvMusicplay = null;
    target.ivMusicfree = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    rlMusicshareView.setOnClickListener(null);
    rlMusicshareView = null;
    rlMusicplayView.setOnClickListener(null);
    rlMusicplayView = null;
    rlMusicfreeView.setOnClickListener(null);
    rlMusicfreeView = null;
    ivPianoadView.setOnClickListener(null);
    ivPianoadView = null;
  }
}
