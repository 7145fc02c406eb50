/*
 * Shows a modal hint popup from the dialog_tishi layout and forwards taps on its two clickable
 * areas to callbacks supplied by the caller. onCreate inflates the layout, stops touches outside
 * the dialog from closing it, looks up the views and only then wires the click handlers, because
 * the lookups need the inflated content. Each tap reads the listener field when it happens, so a
 * listener can be set before or after the dialog is shown, and a tap with no listener set does
 * nothing.
 */
package com.garteto.piano.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteto.piano.R;

public class HintDialog extends Dialog {

    /**
     * Invoked when rl_ok is tapped; may stay null, in which case the tap is ignored.
     */
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private RelativeLayout rl_ok;
    private RelativeLayout rl_next;

    private TextView tv_finish;
    private TextView tv_notice1, tv_notice2, tv_tryplay;

    public HintDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Relies on initView having run first, so rl_ok and rl_next are non-null when the listeners
     * are attached.
     */
    private void initEvent() {
        rl_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        rl_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Only meaningful after setContentView, because findViewById searches the inflated content and
     * would otherwise yield null for every view.
     */
    public void initView() {
        rl_next = (RelativeLayout) findViewById(R.id.rl_next);
        rl_ok = (RelativeLayout) findViewById(R.id.rl_ok);
        tv_notice1 = (TextView) findViewById(R.id.tv_notice1);
        tv_notice2 = (TextView) findViewById(R.id.tv_notice2);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_tryplay = (TextView) findViewById(R.id.tv_tryplay);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tishi);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }


    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }


    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }
}
