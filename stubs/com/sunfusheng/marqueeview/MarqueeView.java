package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the MarqueeView library, which is not served: a plain view, since the app only binds it.
 */
public class MarqueeView extends View {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
