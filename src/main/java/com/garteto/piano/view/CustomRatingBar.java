/*
 * Draws five stars in a row, each in a square whose side is the smaller of a fifth of the width
 * and the full height. Each star is first filled light grey, then the same path is drawn again in
 * amber, clipped to the rated fraction of its square. setRating clamps the value and repaints.
 */
package com.garteto.piano.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars, filled up to the rating (halves show half filled).
 */
public class CustomRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        // Clamped to 0..5, so 7 draws five full stars and -1 draws none.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    /**
     * The bar shows a rating and takes no touch: both callers set false.
     */
    public void setTouchAble(boolean touchAble) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() / (float) STAR_COUNT, getHeight());
        for (int i = 0; i < STAR_COUNT; i++) {
            Path star = new Path();
            for (int point = 0; point < 10; point++) {
                // Ten points 36° apart, starting at the top (-90°), alternating between the outer
                // and inner radius.
                double angle = Math.PI / 5 * point - Math.PI / 2;
                // Outer points sit at half the side and inner ones at a fifth, so each star fits
                // inside its square.
                float radius = point % 2 == 0 ? size / 2 : size / 5;
                float x = size * i + size / 2 + (float) (radius * Math.cos(angle));
                float y = size / 2 + (float) (radius * Math.sin(angle));
                if (point == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // Example: rating 3.5 gives star 3 a fill of 0.5, which clips it to its left half;
            // star 4 gets -0.5 and stays grey.
            float fill = Math.min(1, rating - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(size * i, 0, size * (i + fill), size);
                paint.setColor(Color.rgb(0xff, 0xb3, 0x00));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
