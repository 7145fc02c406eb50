/*
 * Lists songs by category in two RecyclerViews and starts a practice, playback or membership
 * screen for the chosen song. The "sign" intent extra picks the mode: 1 gives the share title and
 * playback on tap, and any other value gives the play title and practice. listSongsInfo is a
 * single list that toGetSongsData refills in place. The list handed to the adapter is that same
 * instance, and item taps index into it by position. onCreate must bind the views, then run
 * initData, firstLayer and showBannerAd in that order, because each later step reads views, sign
 * or the song list set earlier.
 */
package com.garteto.piano.NewAddActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.cysano.common.BaseActivity;
import com.garteto.piano.LearnSongInfo;
import com.garteto.piano.PlayActivity;
import com.garteto.piano.PractiseActivity;
import com.garteto.piano.R;
import com.garteto.piano.VipDialogActivity;
import com.garteto.piano.adapter.SongsInfoAdapter;
import com.garteto.piano.adapter.SongsTypeAdapter;
import com.garteto.piano.bean.SongsInfoBean;
import com.garteto.piano.utils.MidiUtils;
import com.garteto.piano.utils.SoundsUtlis;
import com.garteto.piano.utils.VisionTypeJudgeUtil;

import java.util.ArrayList;
import java.util.List;

public class SongInfoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_songtype)
    RecyclerView rvSongtype;
    @BindView(R.id.rv_songinfo)
    RecyclerView rvSonginfo;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    String[] songsType;
    private SongsTypeAdapter songsTypeAdapter;
    private SongsInfoAdapter songsInfoAdapter;
    /**
     * Reused for every category; toGetSongsData clears and refills it, so its positions always
     * follow the category loaded last.
     */
    List<SongsInfoBean.AllsongsInfoBean> listSongsInfo;
    /**
     * Mode from the intent: 1 is share/playback, any other value is practice. It defaults to 2
     * when the extra is absent and stays 0 if there is no intent.
     */
    private int sign;

    private String title;

    /**
     * Index of the category row tapped last, starting at 0; it only feeds the bundle keys built on
     * item taps.
     */
    private int lastPos;

    /**
     * Shows a full-screen guide dialog once, only when the VisionTypeJudgeUtil check passes and
     * sign is 2. Tapping the dialog sets the "isSongsLead" preference, so it is not shown again.
     */
    private void firstLayer() {
        if (VisionTypeJudgeUtil.isVivoOrXiaomi() && sign == 2) {
            if (!SPUtils.getInstance().getBoolean("isSongsLead", false)) {
                View view = View.inflate(this, R.layout.activity_songsinfo_layer, null);
                TextView tvPlay = view.findViewById(R.id.tv_play);
                RelativeLayout rlLayer = view.findViewById(R.id.rl_layer);

                final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CreateGroupDialog).create();

                alertDialog.show();

                // With cancel disabled, back cannot close the guide; only a tap on rlLayer
                // dismisses it.
                alertDialog.setCancelable(false);
                //窗体大小：屏幕宽度，高度减去状态栏高度再减 10
                int width = ScreenUtils.getScreenWidth();
                // For example, a screen height of 1920 with a 72 px status bar gives 1920 - 72 -
                // 10 = 1838.
                int height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - 10;
                WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                params.width = width;
                params.height = height;
                params.gravity = Gravity.CENTER;

                alertDialog.getWindow().setAttributes(params);


                alertDialog.getWindow().setContentView(view);

                rlLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundsUtlis.playRawMusic(SongInfoActivity.this, R.raw.tap);
                        // Opens practice for row 0 of the current list, which right after initData
                        // is the first song of category 1.
                        toStartPratise(0, 1);
                        SPUtils.getInstance().put("isSongsLead", true);
                        // Dismissal waits 1000 ms, so the guide stays visible while the practice
                        // screen starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog.dismiss();
                            }
                        }, 1000);
                    }
                });
            }
        }
    }

    private void initData() {
        songsType = getResources().getStringArray(R.array.songsType);
        if (getIntent() != null) {
            // Any value other than 1, including the default 2, selects the play title and practice
            // mode.
            sign = getIntent().getIntExtra("sign", 2);
            if (sign == 1) {
                title = getString(R.string.musicshare);
            } else {
                title = getString(R.string.musicplay);
            }
            tvTitle.setText(title);

        }

        rvSonginfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The song list starts on type 1, which matches category row 0 being the initial
        // selection.
        songsInfoAdapter = new SongsInfoAdapter(this, toGetSongsData(1), sign);
        songsInfoAdapter.setOnItemClickListener(new SongsInfoAdapter.onItemClickListener() {
            @Override
            public void itemClick(int position) {
                SoundsUtlis.playRawMusic(SongInfoActivity.this, R.raw.tap);
                if (sign == 1) {
                    Bundle bundle = new Bundle();
                    // The key joins the last category index and the row, e.g. category 2, row 5
                    // gives "enjoy2_5".
                    bundle.putString("enjoy" + lastPos + "_" + position,
                            listSongsInfo.get(position).getName());
                    // Mode 3 reaches the final else of toStartPratise and opens PlayActivity.
                    toStartPratise(position, 3);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("practice" + lastPos + "_" + position,
                            listSongsInfo.get(position).getName());
                    if (listSongsInfo.get(position).isIsVip()) {
                        //判断是否是高级曲谱
                        //高级曲谱同样直接进入练习
                        toStartPratise(position, 1);
                    } else {
                        toStartPratise(position, 1);
                    }
                }

            }
        });
        rvSonginfo.setAdapter(songsInfoAdapter);

        rvSongtype.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        songsTypeAdapter = new SongsTypeAdapter(this);
        songsTypeAdapter.setOnItemClickListener(new SongsTypeAdapter.onItemClickListener() {
            @Override
            public void itemClick(int position) {
                SoundsUtlis.playRawMusic(SongInfoActivity.this, R.raw.tap);
                // The adapter redraws so that only the tapped category shows as selected.
                songsTypeAdapter.setSelected(position);
                songsTypeAdapter.notifyDataSetChanged();

                // Category rows count from 0 but type ids from 1, so row 0 loads type 1; the list
                // is refilled before the adapter is told to redraw.
                songsInfoAdapter.setSongsInfoBeanList(toGetSongsData(position + 1));
                songsInfoAdapter.notifyDataSetChanged();
                // Jumps back to the top, because the old scroll offset belonged to the previous
                // category's list.
                rvSonginfo.scrollToPosition(0);
                lastPos = position;

            }
        });
        rvSongtype.setAdapter(songsTypeAdapter);
    }

    /**
     * Creates the list on first use, then clears it and appends MidiUtils' songs for typeId. It
     * returns the same instance each time, so anyone holding it sees the new contents.
     */
    private List<SongsInfoBean.AllsongsInfoBean> toGetSongsData(int typeId) {
        if (listSongsInfo == null)
            listSongsInfo = new ArrayList<>();
        listSongsInfo.clear();
        listSongsInfo.addAll(MidiUtils.toGetSongsData(typeId));

        return listSongsInfo;
    }

    /**
     * The parameter sign shadows the field: 1 opens PractiseActivity, 2 opens VipDialogActivity
     * with isSharePage 0, and any other value opens PlayActivity.
     */
    private void toStartPratise(int position, int sign) {
        Intent intent = null;
        if (sign == 1) {
            intent = new Intent(this, PractiseActivity.class);
        } else if (sign == 2) {
            intent = new Intent(this, VipDialogActivity.class);
            intent.putExtra("isSharePage", 0);
        } else {
            intent = new Intent(this, PlayActivity.class);
        }

        // With an empty list the screen opens without the "sheet" and "sheetShu" extras. Otherwise
        // the midi, name, type and time of the row at position are copied into a LearnSongInfo.
        if (listSongsInfo.size() > 0) {
            LearnSongInfo sheet = new LearnSongInfo();
            sheet.setMidi(listSongsInfo.get(position).getMidi());
            sheet.setName(listSongsInfo.get(position).getName());
            sheet.setType(listSongsInfo.get(position).getType());
            sheet.setTime(listSongsInfo.get(position).getTime());
            intent.putExtra("sheet", sheet);
            intent.putExtra("sheetShu", position);
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_info);
        ButterKnife.bind(this);
        initData();
        firstLayer();
        showBannerAd();
    }

    @Override
    public String[] getAdType() {
        return new String[0];
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    /**
     * rlBanner is the only ad container this screen supplies; every other view getter returns null
     * and getAdType returns an empty array.
     */
    @Override
    public ViewGroup getBannerView() {
        return rlBanner;
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    @Override
    public void onLoaded(int type) {
        super.onLoaded(type);
    }

    @Override
    public void onLoadFailed(int type) {
        super.onLoadFailed(type);
        Log.i("caonima", "nihaoma");
    }

    @Override
    public void onAdExposure(int type) {
        super.onAdExposure(type);
    }

    @Override
    public void onAdClick(int type) {
        super.onAdClick(type);
    }

    @Override
    public void onCloseClick(int type) {
        super.onCloseClick(type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the visible rows each time the screen returns to the foreground.
        if (songsInfoAdapter != null)
            songsInfoAdapter.notifyDataSetChanged();
    }

    /**
     * A click on the back image only closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


}
