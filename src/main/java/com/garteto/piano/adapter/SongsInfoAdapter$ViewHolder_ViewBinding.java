/*
 * Fills the six view fields of SongsInfoAdapter.ViewHolder from an inflated row and clears them
 * again. The constructor looks up each id in the source view through Utils, which throws if a
 * required view is absent or of the wrong type. unbind nulls every field so the holder no longer
 * references the row's views.
 */
package com.garteto.piano.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteto.piano.R;

public class SongsInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SongsInfoAdapter.ViewHolder target;

    public SongsInfoAdapter$ViewHolder_ViewBinding(SongsInfoAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvSongsname = Utils.findRequiredViewAsType(source, R.id.tv_songsname, "field 'tvSongsname'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
        // vwLine is declared as a plain View, so it needs no type check or cast.
        target.vwLine = Utils.findRequiredView(source, R.id.vw_line, "field 'vwLine'");
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    }

    public void unbind() {
        SongsInfoAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvNum = null;
        target.tvSongsname = null;
        target.tvScore = null;
        target.tvPlay = null;
        target.vwLine = null;
        target.ivVip = null;
    }
}
