/*
 * Supplies the rows of a list of piano scores, binding each PianoScoreBean's name, author, mode
 * labels and difficulty into a recycled row view. Each row forwards taps to the hosting Context
 * through the playStateListener interface, passing the row position. changeState and clearState
 * mark which bean counts as playing by writing its isPlaying flag directly into the shared list,
 * so the caller and the adapter see the same list.
 */
package com.garteto.piano;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteto.piano.utils.SharedPreferencesUtils;
import com.garteto.piano.view.CustomRatingBar;
import com.garteto.piano.view.ScoreDialog;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class PianoScoreAdapter extends BaseAdapter {

    private static final String TAG = "PianoScoreAdapter";
    boolean isPlay = false;
    /**
     * Stays -1 until setState stores a position.
     */
    int mCurrentPosition = -1;

    Context mContext;
    ArrayList<PianoScoreBean> mList;
    private float star;

    private ScoreDialog dialog;
    PianoScoreBean bean;
    private boolean isSucceed;
    private int position1;

    /**
     * The list is kept by reference, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    public PianoScoreAdapter(Context mContext, ArrayList<PianoScoreBean> list) {
        this.mContext = mContext;
        this.mList = list;
        Log.d(TAG, "PianoScoreAdapter:  " );
    }

    /**
     * Marks only the bean at position as playing and clears every other one; a position outside
     * 0..size-1 matches no index, so all beans end up not playing.
     */
    public void changeState(int position) {
        for (int j = 0; j < mList.size(); j++) {
            if (j == position) {
                mList.get(position).setPlaying(true);
                Log.d(TAG, "changeState: "+mList.get(position).isPlaying());
            } else {
                mList.get(j).setPlaying(false);
            }
        }
    }

    public void clearState() {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setPlaying(false);
        }
    }

    @Override
    public int getCount() {
        // Gives the list size; a size can't be negative, so the ternary always returns
        // mList.size().
        return mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public PianoScoreBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.i("score", "position123: " + position);
        // Uses the position as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ListViewHolder holders;
        // Precondition: the Context passed to the constructor must implement playStateListener, or
        // this cast throws ClassCastException on the first bind.
        final PianoScoreAdapter.playStateListener listener = (playStateListener) mContext;
        // Inflates and caches child lookups only for a new row; a recycled view reuses its holder
        // from the tag.
        if (view == null) {
            holders = new ListViewHolder();
            view = View.inflate(mContext, R.layout.piano_score_item, null);
            holders.rlPlay = view.findViewById(R.id.rlPlay);//演奏模式
            holders.rlPractice = view.findViewById(R.id.rlPractice);//练琴模式
            holders.ivPlay = view.findViewById(R.id.ivPlay);
            holders.ll_rl = view.findViewById(R.id.ll_rl);
            holders.tvScoreName = view.findViewById(R.id.tvScoreName);
            holders.tvAuthor = view.findViewById(R.id.tvAuthor);
            holders.tvPlay = view.findViewById(R.id.tvPlay);
            holders.tvPractice = view.findViewById(R.id.tvPractice);
            holders.ivLock = view.findViewById(R.id.iv_lock);
            holders.mRbScore = view.findViewById(R.id.score_rb);
            // Turns off touch on the rating bar so it only displays the difficulty.
            holders.mRbScore.setTouchAble(false);
            view.setTag(holders);
        } else {
            holders = (ListViewHolder) view.getTag();
        }

        holders.tvScoreName.setText(mList.get(position).getScoreName());
        holders.tvAuthor.setText(mList.get(position).getAuthor());
        holders.tvPlay.setText(mList.get(position).getPlayMode());
        holders.tvPractice.setText(mList.get(position).getPracticeMode());
        // The bean's difficultyDegree float is shown as the star rating, e.g. 3.5 fills three and
        // a half stars.
        holders.mRbScore.setRating(mList.get(position).getDifficultyDegree());
        isSucceed = (boolean) SharedPreferencesUtils.get(view.getContext(), "isSucceed", false);
        position1 = (int) SharedPreferencesUtils.get(view.getContext(), "position", 0);
        //图片加载类
        RequestCreator creator = Picasso.with(mContext)
                .load(R.drawable.music_icon_free);
        creator.placeholder(R.drawable.music_icon_free);
        creator.noFade();
        // Every row loads the same free icon, whatever the bean's picId holds.
        creator.into(holders.ivPlay);//imageview控件
        // Listeners are set again on every bind so a recycled row reports its current position,
        // not the one it was first created for.
        holders.rlPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("Practice_" + position, mList.get(position).getScoreName());
                    Log.i("score", "position6: " + position);
                    listener.playClick(position);
            }
        });

        // A tap on rlPlay reports through playPractice, while rlPractice and ll_rl report through
        // playClick.
        holders.rlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("Enjoy_" + position, mList.get(position).getScoreName());
                    Log.i("score", "position6: " + position);
                    listener.playPractice(position);
            }
        });
        holders.ll_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("Practice_" + position, mList.get(position).getScoreName());
                    listener.playClick(position);
            }
        });
        return view;
    }

    /**
     * Caches the child views of one row so getView skips findViewById on reuse.
     */
    class ListViewHolder {
        RelativeLayout rlPlay, rlPractice, ll_rl;
        ImageView ivStarOne, ivStarTwo, ivStarThree, ivStarFour, ivStarFive, ivPlay, ivLock;
        TextView tvScoreName, tvAuthor, tvPlay, tvPractice;
        CustomRatingBar mRbScore;
    }

    public void setState(int position) {
        mCurrentPosition = position;
    }

    /**
     * Implemented by the Context that hosts the list; getView calls playClick and playPractice
     * with the tapped row's position.
     */
    public interface playStateListener {
        void playState(boolean is, int position);

        void playClick(int position);

        void playPractice(int position);
    }
}
