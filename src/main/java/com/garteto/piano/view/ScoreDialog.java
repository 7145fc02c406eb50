/*
 * Shows the result of a finished play: a star rating and a whole-number score, with again and
 * cancel actions passed to optional listeners. setScore and setStar also write progress to shared
 * preferences. A score of 90 or more can advance the stored "position" counter and sets the
 * "isSucceed" flag. Each item index keeps its best star count under "star" plus that index. Both
 * setters touch views found in onCreate, so they must be called after the dialog is shown.
 * setScore should come first, since setStar reads the isSucceed flag that setScore writes.
 */
package com.garteto.piano.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garteto.piano.R;
import com.garteto.piano.utils.SharedPreferencesUtils;

import org.json.JSONObject;

public class ScoreDialog extends Dialog implements View.OnClickListener {

    private CustomRatingBar mRbScore;
    private TextView mScoreTv;
    private TextView mAgainTv;
    private TextView mCancelTv;
    private OnClickAgainListener onClickAgainListener;
    private OnClickCancelListener onClickCancelListener;
    private int position;
    private int currentPosition;
    private int ad_id = 194317;
    private String ad_icon;
    private String click_url;
    private JSONObject jsonObject;
    private Context context;

    public ScoreDialog(Context context) {
        super(context, R.style.ScoreDialog);
        this.context = context;
    }

    private void initView() {
        mRbScore = findViewById(R.id.score_rb);
        mScoreTv = findViewById(R.id.tv_score);
        mAgainTv = findViewById(R.id.tv_again);
        mAgainTv.setOnClickListener(this);
        mCancelTv = findViewById(R.id.tv_cancel);
        mCancelTv.setOnClickListener(this);
        mRbScore.setTouchAble(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_again:
                if (onClickAgainListener != null) {
                    onClickAgainListener.onClickAgain(this);
                }
                break;
            case R.id.tv_cancel:
                if (onClickCancelListener != null) {
                    onClickCancelListener.onClickCancel(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_dialog_layout);
        // Taps outside the dialog do not close it, while the back key keeps the Dialog default.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initEvent() {


    }

    public void setOnClickAgainListener(OnClickAgainListener onClickAgainListener) {
        this.onClickAgainListener = onClickAgainListener;
    }

    public void setOnClickCancelListener(OnClickCancelListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }

    public void setScore(float score) {

        position = (Integer) SharedPreferencesUtils.get(getContext(),"position",0);
        // Pattern "0" prints no decimals, so the text is rounded while the 90 threshold below
        // compares the raw float: 89.6 shows "90" yet counts as a failure.
        DecimalFormat format = new DecimalFormat("0");
        mScoreTv.setText(format.format(score));
        position = (Integer) SharedPreferencesUtils.get(getContext(),"position",0);
        Log.i("qunimei","position: "+position);
        currentPosition = (Integer) SharedPreferencesUtils.get(getContext(),"currentPosition",0);
        Log.i("qunimei","currentPosition: "+currentPosition);
        // The counter moves on only when the played index equals the stored position. For example,
        // position 3 and currentPosition 3 with score 92 store 4, while replaying index 1 stores
        // nothing new. Both keys default to 0 when absent.
        if(score >= 90){
            SharedPreferencesUtils.put(getContext(),"isSucceed",true);
            if(currentPosition == position){
                position++;
                SharedPreferencesUtils.put(getContext(),"position",position);
            }

        }else{
            SharedPreferencesUtils.put(getContext(),"isSucceed",false);
        }

    }

    public void setStar(float star) {
        mRbScore.setRating(star);
        position = (Integer) SharedPreferencesUtils.get(getContext(),"position",0);
        currentPosition = (Integer) SharedPreferencesUtils.get(getContext(),"currentPosition",0);
        // Whatever the flag holds, each branch ends with the larger of the stored star (0 if
        // absent) and the new one, saved under "star" plus the current index. For example, with
        // 2.5 stored, a new 2.0 keeps 2.5, a new 3.0 saves 3.0, and a tie rewrites the same value.
        if((boolean) SharedPreferencesUtils.get(getContext(),"isSucceed",false)){
            if(currentPosition == 0){
                if ((float) SharedPreferencesUtils.get(getContext(),"star"+currentPosition,0f) > star) {
                }else{
                    SharedPreferencesUtils.put(getContext(),"star"+currentPosition,star);
                }
            }else{
                // Keeps the higher of the stored and the new star, as above.
                if ((float) SharedPreferencesUtils.get(getContext(),"star"+currentPosition,0f) > star) {
                    SharedPreferencesUtils.put(getContext(),"star"+currentPosition,(float)SharedPreferencesUtils.get(getContext(),"star"+currentPosition,0f));
                }else{
                    SharedPreferencesUtils.put(getContext(),"star"+currentPosition,star);
                }
            }

        }else{
            if ((float) SharedPreferencesUtils.get(getContext(),"star"+currentPosition,0f) > star) {
            }else{
                SharedPreferencesUtils.put(getContext(),"star"+currentPosition,star);
            }
        }



    }

    public interface OnClickAgainListener {
        void onClickAgain(DialogInterface dialog);
    }

    public interface OnClickCancelListener {
        void onClickCancel(DialogInterface dialog);
    }

}
