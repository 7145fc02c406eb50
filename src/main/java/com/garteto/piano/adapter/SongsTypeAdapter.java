/*
 * Shows song categories from the songsType string array and highlights the selected one. Its
 * position gets the songtype background with white text, and every other row gets a white
 * background with the songtype text color. setSelected only stores the index, so the highlight
 * moves only when rows are bound again. Row clicks forward the position to the listener set by the
 * caller.
 */
package com.garteto.piano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garteto.piano.R;

public class SongsTypeAdapter extends RecyclerView.Adapter<SongsTypeAdapter.ViewHolder> {

    private Context mContext;
    private int selected;
    private String[] songsType;
    private onItemClickListener onItemClickListener;

    public SongsTypeAdapter(Context mContext){
        // The first category starts highlighted.
        this.selected = 0;
        this.mContext = mContext;
        this.songsType = mContext.getResources().getStringArray(R.array.songsType);
    }

    public int getItemCount() {
        return songsType != null ? songsType.length : 0;
    }

    public onItemClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public int getSelected() {
        return selected;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * Both branches set the background and text color, because recycled rows keep the colors from
     * their previous position.
     */
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (selected == position){
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_songtypebg));
            holder.tvType.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        }else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
            holder.tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_songtypetext));
        }
        holder.tvType.setText(songsType[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is forwarded, and the listener must be set
                // before any row is clicked.
                onItemClickListener.itemClick(position);
            }
        });
    }

    public SongsTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.songstypeitem, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_type)
        RelativeLayout rlType;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.vw_line)
        View vwLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface onItemClickListener {
        void itemClick(int position);
    }
}
