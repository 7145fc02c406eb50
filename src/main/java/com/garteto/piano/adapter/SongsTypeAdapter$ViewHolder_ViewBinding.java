/*
 * Binds the three view fields of SongsTypeAdapter.ViewHolder from a category row and clears them
 * in unbind. Missing or mistyped required views throw during the lookup in the constructor.
 */
package com.garteto.piano.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garteto.piano.R;

public class SongsTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SongsTypeAdapter.ViewHolder target;

    public SongsTypeAdapter$ViewHolder_ViewBinding(SongsTypeAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.vwLine = Utils.findRequiredView(source, R.id.vw_line, "field 'vwLine'");
        target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    }

    public void unbind() {
        SongsTypeAdapter.ViewHolder target = this.target;
        // A repeated unbind throws, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvType = null;
        target.vwLine = null;
        target.rlType = null;
    }
}
