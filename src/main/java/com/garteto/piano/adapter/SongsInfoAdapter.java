/*
 * Lists songs in a RecyclerView, each row showing a two-digit number, the song name, a VIP badge
 * and a best score read from SPUtils under the song's midi value. The sign passed to the
 * constructor switches every row between share mode (sign 1, score hidden) and play mode. Row
 * clicks pass the position to the listener set through setOnItemClickListener.
 * setSongsInfoBeanList only replaces the list reference, so rows change only after the caller
 * triggers a rebind.
 */
package com.garteto.piano.adapter;

import android.content.Context;
import android.icu.text.DecimalFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.garteto.piano.R;
import com.garteto.piano.bean.SongsInfoBean;

import java.util.List;

public class SongsInfoAdapter extends RecyclerView.Adapter<SongsInfoAdapter.ViewHolder> {
    private Context mContext;
    private List<SongsInfoBean.AllsongsInfoBean> songsInfoBeanList;
    private onItemClickListener onItemClickListener;
    private int sign;


    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index into it.
        return songsInfoBeanList != null ? songsInfoBeanList.size() : 0;
    }

    public onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public List<SongsInfoBean.AllsongsInfoBean> getSongsInfoBeanList() {
        return songsInfoBeanList;
    }

    public SongsInfoAdapter(Context mContext, List<SongsInfoBean.AllsongsInfoBean> songsInfoBeanList,int sign) {
        this.mContext = mContext;
        this.songsInfoBeanList = songsInfoBeanList;
        this.sign = sign;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setSongsInfoBeanList(List<SongsInfoBean.AllsongsInfoBean> songsInfoBeanList) {
        this.songsInfoBeanList = songsInfoBeanList;
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Pads the one-based row number to two digits: position 0 shows "01", position 8 "09",
        // position 9 "10", and position 99 "100".
        if (position < 9){
            holder.tvNum.setText("0"+(position+1));
        }else {
            holder.tvNum.setText((position+1)+"");
        }
        if (sign ==1){
            holder.tvPlay.setText(mContext.getString(R.string.itemshare));
            holder.tvScore.setVisibility(View.GONE);
        }else {
            holder.tvPlay.setText(mContext.getString(R.string.itemplay));
            holder.tvScore.setVisibility(View.VISIBLE);
        }

        if (songsInfoBeanList.get(position).isIsVip()){
            holder.ivVip.setVisibility(View.VISIBLE);
        }else {
            holder.ivVip.setVisibility(View.GONE);
        }
        holder.tvSongsname.setText(songsInfoBeanList.get(position).getName());
        // A song with no stored score under its midi key shows 0.
        float bestscore = SPUtils.getInstance().getFloat(songsInfoBeanList.get(position).getMidi(),0);
        // The pattern "0" keeps no decimals, so a stored 87.6 is shown as "88".
        DecimalFormat df = new DecimalFormat("0");
        holder.tvScore.setText(df.format(bestscore));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is forwarded, and a listener must be set
                // before any row is clicked.
                onItemClickListener.itemClick(position);
            }
        });
    }

    public SongsInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.songsinfoitem, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_vip)
        ImageView ivVip;

        @BindView(R.id.tv_num)
        TextView tvNum;

        @BindView(R.id.tv_play)
        TextView tvPlay;

        @BindView(R.id.tv_score)
        TextView tvScore;

        @BindView(R.id.tv_songsname)
        TextView tvSongsname;

        @BindView(R.id.vw_line)
        View vwLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through
            // SongsInfoAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }

    public interface onItemClickListener {
        void itemClick(int position);
    }
}
