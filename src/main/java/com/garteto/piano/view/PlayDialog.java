/*
 * Shows a three-choice dialog whose practise, again and cancel text views each pass a tap to an
 * optional listener set by the caller. The listener receives the dialog itself, so the caller
 * decides whether to dismiss it. The views are looked up and wired in onCreate, so taps are
 * handled only once the dialog has been shown. Listeners can be set before or after that, because
 * onClick reads the fields at tap time. Each setter returns the dialog so calls can be chained.
 */
package com.garteto.piano.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garteto.piano.R;

public class PlayDialog extends Dialog implements View.OnClickListener {

    private TextView mPractiseTv;
    private TextView mAgainTv;
    private TextView mCancelTv;
    private OnClickPractiseListener onClickPractiseListener;
    private OnClickCancelListener onClickCancelListener;
    private OnClickAgainListener onClickAgainListener;
    public PlayDialog(Context context) {
        // Uses the same ScoreDialog style resource as the score dialog.
        super(context, R.style.ScoreDialog);
    }

    private void initView() {
        mPractiseTv = findViewById(R.id.tv_practise);
        mPractiseTv.setOnClickListener(this);
        mAgainTv = (TextView) findViewById(R.id.tv_again);
        mAgainTv.setOnClickListener(this);
        mCancelTv = (TextView) findViewById(R.id.tv_cancel);
        mCancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_again:
                if (onClickAgainListener != null) {
                    onClickAgainListener.onClickAgainListener(PlayDialog.this);
                }
                break;
            case R.id.tv_cancel:
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClickCancel(PlayDialog.this);
                }
                break;
            case R.id.tv_practise:
                if (onClickPractiseListener != null) {
                    onClickPractiseListener.onClickPractise(PlayDialog.this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_dialog_layout);
        // Must follow setContentView, since findViewById in initView searches the content that was
        // just set.
        initView();
    }

    /**
     * Passing null clears the listener, after which an again tap is ignored.
     */
    public PlayDialog setOnClickAgainListener(OnClickAgainListener onClickAgainListener) {
        this.onClickAgainListener = onClickAgainListener;
        return this;
    }

    public PlayDialog setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
        return this;
    }

    public PlayDialog setOnClickPractiseListener(OnClickPractiseListener onClickPractiseListener) {
        this.onClickPractiseListener = onClickPractiseListener;
        return this;
    }

    public interface OnClickAgainListener {
        void onClickAgainListener(DialogInterface dialog);
    }

    public interface OnClickCancelListener {
        void onClickCancel(DialogInterface dialog);
    }

    public interface OnClickPractiseListener {
        void onClickPractise(DialogInterface dialog);
    }
}
