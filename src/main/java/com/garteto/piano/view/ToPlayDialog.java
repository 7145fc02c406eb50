/*
 * Presents a two-choice prompt in which the ok and next layouts act as buttons, each calling an
 * optional callback that takes no arguments. Views are found in onCreate and then given click
 * handlers, so initView must run before initEvent, which dereferences rl_ok and rl_next. The
 * callbacks are read at tap time and can be set at any point. The dialog does not dismiss itself
 * on either tap, and touches outside it are ignored.
 */
package com.garteto.piano.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteto.piano.R;

public class ToPlayDialog extends Dialog {

    private RelativeLayout rl_next;
    private RelativeLayout rl_ok;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private TextView tv_notice1;
    private TextView tv_notice2;
    private TextView tv_finish;
    private TextView tv_tryplay;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public ToPlayDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    private void initEvent() {
        // The ok layout maps to the yes callback and the next layout to the no callback. A null
        // callback makes the tap a no-op.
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
     * Only finds these views once the layout has been set in onCreate.
     */
    public void initView() {
        rl_next = (RelativeLayout) findViewById(R.id.rl_next);
        rl_ok = (RelativeLayout) findViewById(R.id.rl_ok);
        tv_notice1 = (TextView) findViewById(R.id.tv_notice1);
        tv_notice2 = (TextView) findViewById(R.id.tv_notice2);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        tv_tryplay = (TextView) findViewById(R.id.tv_tryplay);
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toplay);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }
}
