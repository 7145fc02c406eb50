/*
 * Fills each list row from a PianoRecordingListBean, showing its name, its date, a play or stop
 * icon and a more icon, and passes taps on to the context. That context must implement
 * playStateListener, because getView casts it. Recycled rows keep their views in a ListViewHolder.
 * The last tapped bean is remembered, so a tap on another row clears the old row's flag first and
 * at most one row shows as playing. setDefault clears every flag, and the caller then redraws.
 */
package com.garteto.piano;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class RecordingListAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Holds the caller's list itself, so setPlaying calls made here and in setDefault change the
     * caller's beans.
     */
    ArrayList<PianoRecordingListBean> mList;
    int mCurrentPosition = -1;
    /**
     * The last tapped bean, or null before the first tap.
     */
    PianoRecordingListBean bean;
    private static final String TAG = "RecordingListAdapter";

    @Override
    public int getCount() {
        // Gives the same value as mList.size(), so an empty list gives no rows.
        return mList.size() > 0 ? mList.size() : 0;
    }

    public RecordingListAdapter(Context context, ArrayList<PianoRecordingListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A context that does not implement playStateListener fails here with a
        // ClassCastException.
        final RecordingListAdapter.playStateListener listener = (RecordingListAdapter.playStateListener) mContext;

        ListViewHolder holder;
        if (convertView == null) {
            holder = new ListViewHolder();
            convertView = View.inflate(mContext, R.layout.piano_recording_list_item, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            holder.ivPlay = (ImageView) convertView.findViewById(R.id.ivPlay);
            holder.ivMore = (ImageView) convertView.findViewById(R.id.ivMore);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        holder.tvName.setText(mList.get(position).getRecordingName());
        holder.tvDate.setText(mList.get(position).getRecoidingDate());

        // Rows are recycled, so the play icon is set from the bean's flag on every bind. Picasso
        // loads the drawable with no fade and shows the play icon until the load finishes.
        if (mList.get(position).isPlaying()) {
            RequestCreator playRequest = Picasso.with(mContext).load(R.drawable.four_icon_stop);
            playRequest.noFade();
            playRequest.placeholder(R.drawable.four_icon_play);
            playRequest.into(holder.ivPlay);
        } else {
            RequestCreator playRequest = Picasso.with(mContext).load(R.drawable.four_icon_play);
            playRequest.noFade();
            playRequest.placeholder(R.drawable.four_icon_play);
            playRequest.into(holder.ivPlay);
        }

        RequestCreator moreRequest = Picasso.with(mContext).load(R.drawable.three_icon_more);
        moreRequest.noFade();
        moreRequest.placeholder(R.drawable.three_icon_more);
        moreRequest.into(holder.ivMore);

        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, if row 0 is playing and row 2 is tapped, row 0 is set to false,
                // bean becomes row 2, its flag becomes true and playState(true, 2) is sent. A
                // second tap on row 2 flips it back and sends playState(false, 2).
                PianoRecordingListBean clickedBean = mList.get(position);
                if (bean == null) {
                    bean = clickedBean;
                }
                if (bean != clickedBean) {
                    //将上一个为点击过的设为false
                    bean.setPlaying(false);
                    bean = clickedBean;
                }
                //处理点击事件，设置相反的状态
                bean.setPlaying(!bean.isPlaying());
                //刷新状态
                notifyDataSetChanged();

                listener.playState(bean.isPlaying(), position);
            }
        });

        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon only reports the row. The listener decides what to open.
                listener.editClick(position);
            }
        });
        return convertView;
    }

    public void setState(int position) {
        mCurrentPosition = position;
    }

    class ListViewHolder {
        TextView tvName;
        TextView tvDate;
        ImageView ivPlay;
        ImageView ivMore;
    }

    public interface playStateListener {
        void playState(boolean playState, int position);

        void editClick(int position);
    }

    public void setDefault() {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setPlaying(false);
        }
    }
}
