/*
 * Image button that, after its normal drawing, paints a small red dot inside its padding, either
 * at the top-right corner or centred vertically on the left. onDraw reads the visibility flag and
 * the position code. Both setters invalidate the view so the next draw reflects the change. By
 * default the dot is visible at top-right.
 */
package com.garteto.piano.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageButton;

public class RedTipImageButton extends AppCompatImageButton {

    public static final int RED_TIP_POSITION_RIGHT_TOP = 1;
    public static final int RED_TIP_POSITION_LEFT_CENTER = 2;

    private boolean redTipVisiable = true;
    private int redTipPosition = RED_TIP_POSITION_RIGHT_TOP;

    public RedTipImageButton(Context context) {
        super(context);
    }

    public RedTipImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedTipImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void leftCenter(Canvas canvas) {
        int paddingLeft = this.getPaddingLeft();
        int height = this.getHeight();

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Radius is half the left padding, capped at 8 pixels: padding 10 gives 5 and padding 30
        // gives 8. Integer division drops odd halves.
        int radius = paddingLeft / 2;
        if (radius > 8) {
            radius = 8;
        }
        // The centre sits in the middle of the left padding band, halfway down the view.
        canvas.drawCircle(paddingLeft / 2, height / 2, radius, paint);
    }

    private void rightTop(Canvas canvas) {
        int width = this.getWidth();
        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Uses the smaller of the left and top padding so the dot fits both. Example: width 100,
        // left padding 20 and top padding 12 give radius 6, centred at (90, 6).
        int radius = (Math.min(paddingLeft, paddingTop)) / 2;
        if (radius > 8) {
            radius = 8;
        }
        canvas.drawCircle(width - paddingLeft / 2, paddingTop / 2, radius, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.redTipVisiable) {
            // Any position value other than the two constants draws no dot.
            switch (this.redTipPosition) {
                case RED_TIP_POSITION_LEFT_CENTER:
                    leftCenter(canvas);
                    break;
                case RED_TIP_POSITION_RIGHT_TOP:
                    rightTop(canvas);
                    break;
            }
        }
    }

    public void setRedTipPosition(int redTipPosition) {
        this.redTipPosition = redTipPosition;
        this.invalidate();
    }

    public void setRedTipVisiable(boolean redTipVisiable) {
        this.redTipVisiable = redTipVisiable;
        Log.d("RedTipImageButton", "setRedTipVisiable: " + redTipVisiable);
        this.invalidate();
    }
}
