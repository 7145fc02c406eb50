/*
 * Lists the learnable songs from learn_song.json, read through MidiUtils, and opens the practice
 * or play screen for the row the user picks. onCreate sets up the views and the banner ad. A
 * worker thread then parses the JSON into learnSongInfoList with Gson, and initData posts the
 * built rows to the main thread, where they fill mPianoList and the list adapter. Row taps arrive
 * through PianoScoreAdapter callbacks, and EventBus events can clear a row's VIP flag or start
 * practice at a given position. The piano view reports to this activity, but most of its callbacks
 * are empty; auto play is stopped on stop and on destroy.
 */
package com.garteto.piano;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysano.common.BaseActivity;
import com.cysano.common.Constants;
import com.garteto.piano.entity.AutoPlayEntity;
import com.garteto.piano.entity.Piano;
import com.garteto.piano.entity.PianoKey;
import com.garteto.piano.event.ChangeMusicListEvent;
import com.garteto.piano.event.StartExerciseEvent;
import com.garteto.piano.listener.OnGetWhiteBlackKey;
import com.garteto.piano.listener.OnLoadAudioListener;
import com.garteto.piano.listener.OnPianoListener;
import com.garteto.piano.utils.MidiUtils;
import com.garteto.piano.utils.SharedPreferencesUtils;
import com.garteto.piano.view.HintRewardDialog;
import com.garteto.piano.view.PianoView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PianoScoreActivity extends BaseActivity implements View.OnClickListener, PianoScoreAdapter.playStateListener, OnPianoListener, OnGetWhiteBlackKey, OnLoadAudioListener {

    private static final String TAG = "PianoScoreActivity";
    private RelativeLayout rl_zhuanpan;
    PianoScoreAdapter mScoreAdapter;
    private LinearLayout mContainerBannerView;
    ListView mListView;
    ImageView ivBack;
    public PianoView pv;
    MediaPlayer mediaPlayer;
    ArrayList<PianoScoreBean> mPianoList = new ArrayList<>();
    /**
     * Static handle to the live instance; onDestroy clears it only while it still points to this
     * activity, so a newer instance keeps its reference.
     */
    public static PianoScoreActivity mInstance;

    private ImageView iv_ad_icon;
    private RelativeLayout rl_ad_hint;
    private String ad_icon;
    private String click_url;
    private int ad_id = 194317;
    /**
     * Created during construction on the main thread, so runnables posted to it from the worker
     * thread run on the UI thread.
     */
    private Handler handler = new Handler();
    private String activity_title;
    private TextView tv_hint;
    private int type;

    int position;
    private JSONObject jsonObject;
    private Dialog mDialog;
    private ArrayList<LearnSongInfo> learnSongInfoList;
    private ArrayList<AutoPlayEntity> mSheetList = null;
    Sheet sheet ;
    private int sum;//记录奖励提示弹窗的轮次（1~3循环）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView adds content, which is
        // why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_piano_score);
        mInstance = this;
        initView();
        adRelated();
        // Parsing runs off the UI thread; initSheet ends in initData, which hands the rows back
        // through handler, so no view is touched on this thread. closeDialog only acts when
        // mDialog exists and is showing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initSheet();
                closeDialog();
            }
        }).start();
    }

    //广告相关
    private void adRelated() {
        //已关闭横幅广告时不显示
        boolean isCloseBanner = (boolean) SharedPreferencesUtils.get(this, "isCloseGoldnadequateiBanner", false);
        // When the preference is true no banner is requested and the banner container stays empty.
        if (isCloseBanner) {
        } else {
            showBannerAd();

        }

    }

    @Override
    public ViewGroup getBannerView() {
        // Looked up once and cached; onResume can unhide the container only after this lookup has
        // happened.
        if (mContainerBannerView == null) {
            mContainerBannerView = (LinearLayout)findViewById(R.id.banner_view_container);
        }
        return mContainerBannerView;
    }

    @Override
    public ViewGroup getInterstitalView() {
        // Only the banner slot has a container on this screen; this and the other view slots
        // return null.
        return null;
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    @Override
    public String[] getAdType() {
        // Lists all eight ad type constants for this screen.
        return new String[]{Constants.AdType.NATIVE_S, Constants.AdType.VIDEO, Constants.AdType.NATIVE_L, Constants.AdType.FLOAT,
                Constants.AdType.SPLASH, Constants.AdType.BANNER, Constants.AdType.INTERSTITIAL, Constants.AdType.NATIVE_M};
    }

    @Override
    public void onLoaded(int index) {
        super.onLoaded(index);
    }

    @Override
    public void onLoadFailed(int index) {
        super.onLoadFailed(index);
    }

    @Override
    public void onAdClick(int index) {
        super.onAdClick(index);
    }

    @Override
    public void onCloseClick(int index) {
        super.onCloseClick(index);
    }

    @Override
    public void onAdExposure(int index) {
        super.onAdExposure(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On result code 800, the song whose name matches the row saved under currentPosition is
        // passed as "sheet" to PlayActivity. If several songs match, the last one wins; if none
        // match, PlayActivity starts without the extra.
        if (resultCode == 800) {
            Intent intent = new Intent(this, PlayActivity.class);
            if (learnSongInfoList.size() > 0) {
                for (LearnSongInfo info : learnSongInfoList) {
                    if (info.getName().equals(mPianoList.get((int) SharedPreferencesUtils.get(this, "currentPosition", 0)).getScoreName())) {
                        intent.putExtra("sheet", info);
                    }
                }
            }
            startActivity(intent);
        }
    }

    private void initView() {
        rl_zhuanpan = (RelativeLayout) findViewById(R.id.rl_zhuanpan);
        rl_zhuanpan.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.lvListView);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        pv = (PianoView) findViewById(R.id.pv);
        pv.setOnClickListener(this);
        pv.setPianoListener(this);
        //获取黑白键
        pv.setOnGetWhiteBlackKey(this);
        pv.setLoadAudioListener(this);
    }


    private void initData() {
        // The rows are built here and join mPianoList on the main thread, where onResume reads it.
        final ArrayList<PianoScoreBean> rows = new ArrayList<>();
        // Builds one row per parsed song. The star value comes from the preference key "star" plus
        // the index, e.g. "star3" for the fourth song, and defaults to 0f.
        for (int i = 0; i < learnSongInfoList.size(); i++) {

            PianoScoreBean bean = new PianoScoreBean(R.drawable.four_icon_play, learnSongInfoList.get(i).getName(), "", (float)SharedPreferencesUtils.get(this,"star"+i,0f), "欣赏", "练习", false, false);
            rows.add(bean);
        }
        // mPianoList and the list view are changed only on the main thread; the runnable appends
        // all rows in one step and then builds the adapter.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mPianoList.addAll(rows);
                setAdapter();
            }
        });
    }


    private void setAdapter() {
        if (mListView != null) {
            mListView.setDivider(new ColorDrawable(Color.BLACK));
            mListView.setDividerHeight(1);
            // With no rows no adapter is set, so mScoreAdapter stays null until the list has
            // entries.
            if (mPianoList.size() > 0) {
                mScoreAdapter = new PianoScoreAdapter(this, mPianoList);
                mListView.setAdapter(mScoreAdapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rl_zhuanpan:
                //转盘
                Intent intent=new Intent(this,SudokuTurnTableActivity.class);
                startActivity(intent);
                break;
        }
    }

    //进度条dialog创建
    private void initDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("正在加载资源");
        builder.progress(true, 0);
        builder.cancelable(false);
        mDialog = builder.show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no EventBus event is delivered while the activity is being torn
        // down.
        EventBus.getDefault().unregister(this);
        if (pv != null)
            pv.stopAutoPlay();
        closeDialog();
        if (mInstance == this) mInstance = null;
        super.onDestroy();
    }


    @Override
    public void getWhiteBlackKey(ArrayList<PianoKey[]> mWhitePianos, ArrayList<PianoKey[]> mBlackPianos) {

    }

    @Override
    public void onPianoClick(Piano.PianoKeyType type, Piano.PianoVoice voice, int whiteRow, int blackRow, ImageView imageView) {

    }

    @Override
    public void onPianoInitFinish() {

    }

    @Override
    public void playClick(int position) {
        //保存当前选中的位置
        this.position = (int) SharedPreferencesUtils.get(this, "position", 0);
        SharedPreferencesUtils.put(this,"currentPosition",position);

        Intent intent = new Intent(this, PractiseActivity.class);
        if (learnSongInfoList.size() > 0) {
            // The adapter position indexes learnSongInfoList directly, which relies on the rows
            // keeping the order in which initData built them from the parsed songs.
            intent.putExtra("sheet", learnSongInfoList.get(position));
            intent.putExtra("sheetShu", position);
        }
        startActivity(intent);
    }

    @Override
    public void playPractice(int position) {

        Intent intent = new Intent(this, PlayActivity.class);
        if (learnSongInfoList.size() > 0) {
            intent.putExtra("sheet", learnSongInfoList.get(position));
            intent.putExtra("sheetShu", position);
        }
        startActivity(intent);

        // PlayActivity is started and this screen finishes, so going back from playback does not
        // return to this list.
        finish();
    }

    //关闭进度条
    public void closeDialog() {
        // Does nothing when no dialog was created or it is no longer showing, so onDestroy and the
        // worker thread can both call it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void initSheet() {
        // When the JSON is empty or null, parsing is skipped, and a JSONException is only printed;
        // in every case initData still runs.
        String json = MidiUtils.getJson("learn_song.json", this);
        if (json != null && json.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Gson gson = new Gson();
                learnSongInfoList = gson.fromJson(jsonObject.optJSONArray("learn_song").toString(), new TypeToken<ArrayList<LearnSongInfo>>() {
                }.getType());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        initData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeMusicListEvent event) {

        // Clears the VIP flag on the row at the event's position and redraws the list.
        int position = event.getPosition();
        mPianoList.get(position).setVIP(false);
        mScoreAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StartExerciseEvent event) {
       // Opens practice for the event's position, with the same "sheet" and "sheetShu" extras that
       // playClick sends.
       int currentPosition=event.getCurrentPosition();
        Intent intent = new Intent(this, PractiseActivity.class);
        if (learnSongInfoList.size() > 0) {
            intent.putExtra("sheet", learnSongInfoList.get(currentPosition));
            intent.putExtra("sheetShu", currentPosition);
        }
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every row's VIP flag is cleared on each resume; the banner is then unhidden if
        // getBannerView has already found its container.
        for (PianoScoreBean pianoScoreBean:mPianoList) {
            pianoScoreBean.setVIP(false);
        }
        if (mContainerBannerView != null) {
            mContainerBannerView.setVisibility(View.VISIBLE);
        }
    }

    private void initCustomAd() {

        boolean isShowAd = (boolean) SharedPreferencesUtils.get(this, "isShowAd", false);
        if (isShowAd) {
            // The rounds cycle 1, 2, 3. A stored 0, meaning the key was never saved, starts at
            // round 1. After the dialog shows round sum, the next round is stored: 3 wraps to 1,
            // and 2 becomes 3.
            if ((int) SharedPreferencesUtils.get(this, "sum", 0) == 0) {
                sum=1;
            }else {
               sum= (int) SharedPreferencesUtils.get(this, "sum", 0);
            }

            Log.i("diuni", "sum : " + sum);
            HintRewardDialog hintRewardDialog=new HintRewardDialog(this,sum);
            hintRewardDialog.show();
            if (sum == 3) {
                sum=1;
            }else {
                sum=sum+1;
            }
            Log.i("diuni", "sum : " + sum);
            SharedPreferencesUtils.put(this, "sum", sum);
            // isShowAd is reset, so the dialog appears once each time that flag is set to true.
            SharedPreferencesUtils.put(this, "isShowAd", false);
        }

    }

    @Override
    public void playState(boolean isPlay,int position) {
    }


    @Override
    public void loadPianoAudioStart() {
    }

    @Override
    public void loadPianoAudioProgress(int progress) {
    }

    @Override
    public void loadPianoAudioFinish() {
    }

    @Override
    public void loadPianoAudioError(Exception e) {
    }

    @Override
    protected void onStop() {
        // Auto play stops whenever the screen leaves view, not only when it is destroyed.
        if (pv != null)
            pv.stopAutoPlay();
        super.onStop();

    }
}
