/*
 * Spawns eight small square views in the activity's content view. Each is driven by its own 500 ms
 * ValueAnimator along a quadratic Bezier curve while fading out, and is removed when its animation
 * ends. The spark colour depends on isWhite.
 */
package com.garteto.piano.fireworkanim;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A short burst of sparks flying from a view along quadratic Bezier curves, over the activity's content.
 */
public class BezierFireworkAnim {
    private static final int SPARKS = 8;
    private final Activity activity;

    public BezierFireworkAnim(Activity activity) {
        this.activity = activity;
    }

    public void startAnim(View view, boolean isWhite) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        int[] from = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(from);
        content.getLocationInWindow(origin);
        // Subtracting the content's window position turns the view's centre into content
        // coordinates, the space that setX and setY use.
        final float startX = from[0] - origin[0] + view.getWidth() / 2f;
        final float startY = from[1] - origin[1] + view.getHeight() / 2f;
        // 60 dp: the control point sits this far from the start and the end point twice as far
        // horizontally; each spark is a tenth of it, 6 dp.
        final float reach = view.getResources().getDisplayMetrics().density * 60;
        for (int i = 0; i < SPARKS; i++) {
            final View spark = new View(activity);
            spark.setBackgroundColor(isWhite ? Color.rgb(0xff, 0x69, 0xa0) : Color.rgb(0x3d, 0x8b, 0xff));
            int size = (int) (reach / 10);
            content.addView(spark, new FrameLayout.LayoutParams(size, size));
            // Sparks are 45 degrees apart; for example spark 2 is at 90 degrees, where cos is 0,
            // so it rises straight up and lands 1.5 × reach below the start.
            final double angle = Math.PI * 2 * i / SPARKS;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float t = (float) animation.getAnimatedValue();
                    // control point up and out, end point out and a little down
                    float controlX = startX + (float) Math.cos(angle) * reach;
                    float controlY = startY - reach;
                    float endX = startX + (float) Math.cos(angle) * reach * 2;
                    float endY = startY + (float) Math.sin(angle) * reach + reach / 2;
                    // B(t) = (1-t)²·start + 2t(1-t)·control + t²·end, so the spark's top left
                    // corner is at the start when t is 0 and at the end when t is 1.
                    spark.setX((1 - t) * (1 - t) * startX + 2 * t * (1 - t) * controlX + t * t * endX);
                    spark.setY((1 - t) * (1 - t) * startY + 2 * t * (1 - t) * controlY + t * t * endY);
                    spark.setAlpha(1 - t);
                    // When t reaches 1 the spark is removed, so finished sparks do not pile up in
                    // the content view.
                    if (t >= 1f) content.removeView(spark);
                }
            });
            animator.start();
        }
    }
}
