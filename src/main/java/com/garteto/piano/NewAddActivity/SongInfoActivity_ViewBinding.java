/*
 * Fills SongInfoActivity's five view fields from its layout and wires only the back image, through
 * a debounced listener, to the no-argument onViewClicked. unbind clears the fields and removes
 * that one listener, and it throws if it runs a second time.
 */
package com.garteto.piano.NewAddActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garteto.piano.R;

public class SongInfoActivity_ViewBinding implements Unbinder {
  private SongInfoActivity target;

  private View ivBackView;

  /**
   * Searches from the window's decor view, so it must run after setContentView.
   */
  @UiThread
  public SongInfoActivity_ViewBinding(SongInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongInfoActivity_ViewBinding(final SongInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing or is not an ImageView, naming the field in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.rvSongtype = Utils.findRequiredViewAsType(source, R.id.rv_songtype, "field 'rvSongtype'", RecyclerView.class);
    target.rvSonginfo = Utils.findRequiredViewAsType(source, R.id.rv_songinfo, "field 'rvSonginfo'", RecyclerView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongInfoActivity target = this.target;
    // A null target means the fields were already cleared, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvSongtype = null;
    target.rvSonginfo = null;
    target.rlBanner = null;
    target.tvTitle = null;

    // Removing the listener releases the anonymous class that captures the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
