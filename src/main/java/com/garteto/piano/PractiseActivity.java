/*
 * Runs a falling-note piano practice screen: notes from a parsed MIDI song drop toward a line
 * above an on-screen piano, and tapping a matching key scores the note by where it is when hit.
 * onCreate wires the views and PianoView callbacks, waits for the application's piano data if it
 * is not loaded yet, may show a one-time guide, and then initMidiParseList reads the song from the
 * intent and parses it. One second later mAutoPlayHandler runs autoPlay, which builds the note
 * views through PianoView and starts practice. Taps reach onPianoItemClick, which scores through
 * redBroken and stores score and deductMarks in the "score" preferences, while keyEnd retires
 * notes that reach the end. When onPianoAutoPlayAgain fires, the handler moves on to the next song
 * of the same type, and the seek bar, zoom buttons and auto-scroll callbacks keep the scroll view
 * aligned with PianoView through a 0 to 100 progress value.
 */
package com.garteto.piano;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cysano.common.BaseActivity;
import com.cysano.common.Constants;
import com.cysano.common.app.SharedFlags;
import com.garteto.piano.bean.SongsInfoBean;
import com.garteto.piano.entity.AutoPlayEntity;
import com.garteto.piano.entity.Piano;
import com.garteto.piano.entity.PianoKey;
import com.garteto.piano.fireworkanim.BezierFireworkAnim;
import com.garteto.piano.listener.OnAutoScrollListener;
import com.garteto.piano.listener.OnGetWhiteBlackKey;
import com.garteto.piano.listener.OnLoadAudioListener;
import com.garteto.piano.listener.OnPianoAutoPlayListener;
import com.garteto.piano.listener.OnPianoDataLoadFinishListener;
import com.garteto.piano.listener.OnPianoItemListener;
import com.garteto.piano.listener.OnPianoListener;
import com.garteto.piano.utils.AudioUtils;
import com.garteto.piano.utils.AutoPlayUtils;
import com.garteto.piano.utils.DensityUtils;
import com.garteto.piano.utils.MidiUtils;
import com.garteto.piano.utils.SharedPreferencesUtils;
import com.garteto.piano.utils.SoundsUtlis;
import com.garteto.piano.utils.TextAnimation;
import com.garteto.piano.utils.VisionTypeJudgeUtil;
import com.garteto.piano.view.PianoView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

/**
 * Acts as its own listener for every PianoView callback it registers in onCreate, so loading,
 * scrolling, key taps, auto-play start and replay all call back into this instance. It also
 * receives the seek bar and click events for the back, play and zoom buttons.
 */
public class PractiseActivity extends BaseActivity implements OnPianoListener, OnLoadAudioListener, SeekBar.OnSeekBarChangeListener,
        OnAutoScrollListener, OnGetWhiteBlackKey, View.OnClickListener, OnPianoAutoPlayListener, OnPianoItemListener {

    private static final String CONFIG_FILE_NAME = "simple_little_star_config";

    private static final long LITTER_STAR_BREAK_SHORT_TIME = 500;
    private static final long LITTER_STAR_BREAK_LONG_TIME = 1000;

    private static final boolean USE_CONFIG_FILE = false;

    private static final String TAG = "PractiseActivity";

    /**
     * Static, so the count is shared by every instance. It is reset to 0 at the start of each song
     * and rises by one per successful hit in redBroken, where it is stored multiplied by 10; seven
     * hits store 70.
     */
    public static int score = 0;


    static final String PATH = Environment.getExternalStorageDirectory()+"/PianoRecord/";


    private ImageView mBackIv;

    private Button  btnMusic;


    private Button mIvBigger;
    private Button mIvSmaller;


    private View mLine;

    private BezierFireworkAnim bezierFireworkAnim;

    private TextView tv_title;

    private int sheetShu;
    /**
     * Song category; it is replaced by the intent's song type and selects the list that
     * autoAgainPlay advances through.
     */
    private int type = 1;

    private LearnSongInfo learnSongInfo;

    private TextView tv_play;

    /**
     * Flips only after the permission request succeeds, so a denied request leaves the recording
     * state unchanged.
     */
    boolean isRecording = false;
    private ImageView iv_record;
    public PianoView pianoView;

    private AudioRecoderUtils recoderUtils = new AudioRecoderUtils();

    private String recordFilePath = "";
    private ProgressBar progress_bar;

    /**
     * Static container that holds the falling note views; its height sets the hit and scoring
     * windows in toCheckPianoKey and redBroken.
     */
    public static RelativeLayout rlDropArea;

    public SeekBar seekBar;
    private TextAnimation textAnimation;

    private RelativeLayout rl_judge;
    private ImageView iv_judge;
    private TextView tv_judge;

    /**
     * Note views still in play, in the order PianoView built them. A hit (redBroken, blueBroken)
     * or reaching the end (keyEnd) removes a view, so onPianoItemClick only ever matches notes
     * that are still pending, and the first pending match wins.
     */
    private List<ImageView> imgs ;

    boolean isExist = false;

    private boolean isPlay = false;

    SharedPreferences sp;
    private HorizontalScrollView scrollView;
    private RxPermissions rxPermissions;
    private MaterialDialog mDialog;


    private LinearLayout mContainerBannerView;

    /**
     * 构建 MIDI 文件转换后的演奏列表对象
     */
    private ArrayList<AutoPlayEntity> midiParseList = null;

    /**
     * Shows the banner through BaseActivity unless the "isClosePractiseBanner" preference is true;
     * a missing preference counts as false, so the banner shows by default.
     */
    private void adRelated() {

        if(!(boolean) SharedPreferencesUtils.get(this,"isClosePractiseBanner",false))
        {
            showBannerAd();
        }

    }

    /**
     * Opens PlayActivity with the same song object and list index, then finishes this screen so
     * that back navigation does not return to the practice run.
     */
    private void toShareSongs() {
        Intent i = new Intent(this,PlayActivity.class);
        i.putExtra("sheet",learnSongInfo);
        i.putExtra("sheetShu",sheetShu);
        startActivity(i);
        finish();
    }


    /**
     * Fraction PianoView uses to size its keys; it starts at 0.7 and the zoom buttons move it in
     * 0.05 steps, roughly between 0.5 and 1.0.
     */
    private float widthScale = 0.7f;

    /**
     * Consumes every touch on the HorizontalScrollView, so the user cannot drag it; the keyboard
     * only moves through the seek bar and the scroll calls in code.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return true;
        }
    };


    /**
     * throttleFirst drops further taps for one second after each accepted tap, and
     * rxPermissions.ensure turns each remaining tap into one boolean that is true only when all
     * three permissions are granted.
     */
    private void toRecordClick() {
        RxView.clicks(iv_record)
                .throttleFirst(1, TimeUnit.SECONDS)//防止多次点击
                .compose(rxPermissions.ensure(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE))//权限请求
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        Log.d("PractiseActivity", "accept: a=" + aBoolean);
                        // Granted: every accepted tap toggles between starting and stopping the
                        // recorder and swaps the icon to match. Denied: the app settings are
                        // opened so the permissions can be granted there.
                        if (aBoolean) {
                            //权限允许就执行代码
                            if (!isRecording) {
                                //开始录音
                                iv_record.setImageResource(R.drawable.icon_luyin_2);
                                recoderUtils.startRecord();
                                // The flag is flipped after the recorder call, so the next tap
                                // takes the opposite branch.
                                isRecording = !isRecording;
                            } else {
                                //结束录音
                                iv_record.setImageResource(R.drawable.icon_luyin1);
                                recoderUtils.stopRecord();
                                isRecording = !isRecording;
                            }
                        } else {
                            //权限被拒绝
                            AutoPlayUtils.openSetting(PractiseActivity.this);
                        }
                    }
                });
    }

    @Override
    public void loadPianoAudioStart() {
    }



    /**
     * Closes the MaterialDialog opened by showLoadDialog; closeLoadDialog does nothing if no
     * dialog is showing.
     */
    @Override
    public void loadPianoAudioFinish() {
        closeLoadDialog();
    }

    @Override
    public void loadPianoAudioProgress(int progress) {
        Log.e("TAG", "progress:" + progress);
    }


    /**
     * Closes the load dialog as well, so a failed load does not leave the non-cancelable dialog
     * blocking the screen.
     */
    @Override
    public void loadPianoAudioError(Exception e) {
        closeLoadDialog();
        Toast.makeText(this.getApplicationContext(),getString(R.string.jiazaishibai),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getWhiteBlackKey(ArrayList<PianoKey[]> whiteKeys, ArrayList<PianoKey[]> blackKeys) {
    }


    /**
     * Moves the scroll view directly to the pixel offset for this progress without touching the
     * seek bar; autoScrollPiano is the path that updates the seek bar instead.
     */
    @Override
    public void autoScrollListener(int pregress) {
        scroll(pregress);
    }

    /**
     * Combo count of consecutive perfect-window hits; it drives the judge image in redBroken and
     * is cleared by any non-perfect hit or missed note.
     */
    private int pSize = 0;
    /**
     * Running points per song: a hit adds 10, 8 or 6 depending on its timing window. It is reset
     * in autoPlay and autoAgainPlay and written to the "score" preferences.
     */
    private float deductMarks = 0;
    private ObjectAnimator animator;


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Visible width as a percentage of the full piano width, computed once on the first click; see
     * onClick.
     */
    private int scrollProgress = 0;


    /**
     * Once PianoView reports that initialisation is finished, it is asked to redraw its drop area.
     */
    @Override
    public void onPianoInitFinish() {
        pianoView.reDrawDrop();
    }

    @Override
    public void onPianoClick(Piano.PianoKeyType type, Piano.PianoVoice voice , int group, int position,ImageView imageView) {

    }

    /**
     * The song is only known once initMidiParseList has run, which happens either directly here or
     * after the data-load callback and the optional guide dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 以下两行代码实现Activity全屏效果
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature must run before any content is added to the window, which is why it
        // comes before super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practise);

        // Global flag, set to false again in onDestroy, that tells other code this screen is
        // active.
        SharedFlags.getInstance().put("isPractiseActivity",true);

        // Static handle to this instance; onDestroy clears it only if it still points here.
        mInstance = this;

        initView();

        // The keys score and deductMarks are written here during play.
        sp =getSharedPreferences("score",MODE_PRIVATE);

        textAnimation = new TextAnimation();

        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);

        rl_judge = (RelativeLayout) findViewById(R.id.rl_judge);
        iv_judge = (ImageView)findViewById(R.id.iv_judge);
        tv_judge = (TextView)findViewById(R.id.tv_judge);

        pianoView = (PianoView) findViewById(R.id.pv);

        //设置同时可播放的音乐数量
        pianoView.setSoundPollMaxStream(10);
        seekBar = (SeekBar) findViewById(R.id.sb);
        mBackIv = (ImageView) findViewById(R.id.iv_back);

        mIvBigger = (Button)findViewById(R.id.iv_bigger);
        mIvBigger.setOnClickListener(this);
        mIvSmaller = (Button) findViewById(R.id.iv_smaller);
        mIvSmaller.setOnClickListener(this);
        btnMusic = (Button) findViewById(R.id.iv_music);
        rlDropArea = (RelativeLayout)findViewById(R.id.rlDropArea);
        scrollView = (HorizontalScrollView) findViewById(R.id.sl);
        tv_play = (TextView) findViewById(R.id.tv_play);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_record = (ImageView)findViewById(R.id.iv_record);
        rxPermissions = new RxPermissions(this);
        toRecordClick();
        tv_play.setOnClickListener(this);
        // Attaches the touch-swallowing listener above, so scrolling is driven only by code.
        scrollView.setOnTouchListener(onTouchListener);

        pianoView.setPianoListener(this);
        pianoView.setAutoPlayListener(this);
        pianoView.setLoadAudioListener(this);

        pianoView.setAutoScrollListener(this);
        pianoView.setOnGetWhiteBlackKey(this);
        pianoView.setOnPianoItemListener(this);
        pianoView.setAutoScrollListener(this);

        seekBar.setOnSeekBarChangeListener(this);//建立SeekBar和HorizontalScrollView的联动效果

        btnMusic.setOnClickListener(this);
        mBackIv.setOnClickListener(this);

        seekBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("","");
            }
        });


        adRelated();

        // Until the application finishes loading piano data, a blocking dialog is shown and the
        // rest of setup waits for the callback. Otherwise setup continues immediately.
        if (!DemoApplication.isLoadFinish) {
            //如果没有数据（异步加载数据还没执行完）
            showLoadDialog();
            DemoApplication.getSharedApplication().setOnPianoDataLoadFinishListener(new OnPianoDataLoadFinishListener() {
                @Override
                public void onPianoDataLoadFinish() {
                    closeLoadDialog();
                    // The "isPractiseLead" preference decides whether the guide layer may still
                    // appear; firstLayer itself decides whether it does.
                    if (!SPUtils.getInstance().getBoolean("isPractiseLead",false)) {
                        firstLayer();
                    } else {
                        initMidiParseList();
                    }
                }
            });
        } else {
            if (!SPUtils.getInstance().getBoolean("isPractiseLead",false)) {
                firstLayer();
            }else {
                initMidiParseList();
            }
        }

    }

    /**
     * When the device check in VisionTypeJudgeUtil passes, a full-screen, non-cancelable guide
     * dialog is shown first and practice starts from its tap. On other devices practice starts at
     * once and the guide preference is never set.
     */
    private void firstLayer() {

        if (VisionTypeJudgeUtil.isVivoOrXiaomi()) {
            View layerView = View.inflate(this, R.layout.activity_practise_layer, null);
            ImageView iv_iv = layerView.findViewById(R.id.iv_c4);
            LinearLayout llLayer = layerView.findViewById(R.id.rl_layer);
            final AlertDialog alertDialog  = new AlertDialog.Builder(this, R.style.CreateGroupDialog).create();
            alertDialog.show();
            alertDialog.setCancelable(false);
            int widthPixels =  ScreenUtils.getScreenWidth();
            // The dialog height is the screen height minus the status bar minus a further 10
            // pixels.
            int heightPixels = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - 10;
            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            layoutParams.width = widthPixels;
            layoutParams.height = heightPixels;
            layoutParams.gravity = Gravity.CENTER;
            alertDialog.getWindow().setAttributes(layoutParams);
            alertDialog.getWindow().setContentView(layerView);
            // One tap on the layer plays the tap sound, starts loading the song, marks the guide
            // as seen and closes the dialog.
            llLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundsUtlis.playRawMusic(PractiseActivity.this,R.raw.tap);
                    initMidiParseList();
                    // Stored after loading starts, so the guide is skipped on later visits.
                    SPUtils.getInstance().put("isPractiseLead",true);
                    alertDialog.dismiss();
                }
            });

        }else{
            initMidiParseList();
        }
    }

    /**
     * 调用 MIDI Parse 工具
     */
    private void initMidiParseList() {
        // Expects the launching intent to carry the "sheet" song object and the "sheetShu" index,
        // which is unboxed from Integer to int.
        learnSongInfo  = (LearnSongInfo) getIntent().getSerializableExtra("sheet");
        sheetShu = (Integer) getIntent().getSerializableExtra("sheetShu");
        type = learnSongInfo.getType();
        tv_title.setText(learnSongInfo.getName());//设置标题
        midiParseList = MidiUtils.getMidiParse(this, learnSongInfo.getMidi());

        // A null or empty parse result only shows the load-failure toast, and no auto-play message
        // is posted.
        if (midiParseList == null || midiParseList.size() <= 0) {
            Toast.makeText(this,getResources().getString(R.string.jiazaishibai),Toast.LENGTH_SHORT).show();
        } else {
            // The width scale is applied before message 1 is posted one second later, so PianoView
            // has the new key sizes before autoPlay builds note views from them.
            pianoView.setWidthScale(widthScale);
            pianoView.requestLayout();
            pianoView.postInvalidate();
            //设置之后，开始构建文件（必须保证设置 AutoPlayEntity List 之前更改宽度比例）
            mAutoPlayHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }




    private void initView() {
        this.mLine = this.findViewById(R.id.line);

        bezierFireworkAnim = new BezierFireworkAnim(this);


    }

    private int size = 0;
    private int currentSize = 0;


    public int getSheetShu() {
        return sheetShu;
    }

    /**
     * Keeps PianoView, the scroll view and the seek bar in step whether the progress change came
     * from the user or from setProgress in code.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        pianoView.scroll(progress);
        scrollView.scrollTo(progress,0);
        // This pixel-mapped scroll replaces the raw scrollTo(progress, 0) just before it.
        scroll(progress);
        // Only a drag by the user moves the piano itself; programmatic progress changes leave it
        // alone.
        if(fromUser)
            pianoView.toAutoMovePiano(progress);
        Log.i("pregress","pregress:"+fromUser);
    }

    /**
     * Maps progress 0 to 100 onto the scrollable range, which is the piano width minus the visible
     * layout width. With a piano 3000 px wide in a 1000 px layout the range is 2000, so progress
     * 25 gives 500 px and progress 100 gives 2000 px; both ends are set exactly rather than
     * through the float formula.
     */
    public void scroll(int pregress) {
        //scrollView移动的像素
        int position = 0;
        if (pregress == 0) {
            position = 0;
        } else if (pregress == 100) {
            position = pianoView.getPianoWidth() - pianoView.getLayoutWidth();
        } else {
            position = (int) ((pregress / 100.0f) * (pianoView.getPianoWidth() - pianoView.getLayoutWidth()));
        }
        //设置scrollView移动的像素
        scrollView.scrollTo(position, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Scores a hit note by its top y against windows measured up from the drop area's bottom.
     * Example: with height 1000 and dp2px(30) returning 90, rightTop is 970 and the perfect window
     * is 860 to 900. A y above 900 or from 840 up to 860 falls in the middle tier, and anything
     * lower falls in the last tier.
     */
    private void redBroken(ImageView img, Piano.PianoKeyType pianoKeyType) {
        Log.d("abc","ok2: 完美爆炸");

        float y = img.getY();
        // 30 px above the drop area's bottom; toCheckPianoKey uses the same value as the lowest
        // point at which a note can still be hit.
        int rightTop = rlDropArea.getHeight() - 30;
        //20是浮动空间，即偏差
        int topPosition = rightTop - DensityUtils.dp2px(this,30)- 20;
        int bottomPosition = rightTop - DensityUtils.dp2px(this,30) + 20;

        // Perfect window: the combo grows and shows a judge image only at 5, 10, 15, 20 and 25
        // hits; every other count, such as 6 or 30, hides the image while the "xN" text still
        // updates.
        if (y >= topPosition && y <=bottomPosition){
            pSize++;
            if (pSize == 5){
                iv_judge.setVisibility(View.VISIBLE);
                iv_judge.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.good));
            }
            else if (pSize == 10){
                iv_judge.setVisibility(View.VISIBLE);
                iv_judge.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.nice));
            }
            else if (pSize == 15){
                iv_judge.setVisibility(View.VISIBLE);
                iv_judge.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.perfect));
            }
            else if (pSize == 20){
                iv_judge.setVisibility(View.VISIBLE);
                iv_judge.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.amazing));
            }
            else if (pSize == 25){
                iv_judge.setVisibility(View.VISIBLE);
                iv_judge.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.unbelievable));
            }
            else{
                iv_judge.setVisibility(View.INVISIBLE);
            }
            tv_judge.setText("x"+pSize);
            textAnimation.textAnimation(tv_judge);
            // Perfect hits add 10 to deductMarks; the other two windows add 8 and 6 and also reset
            // the combo.
            deductMarks +=10;
            Log.d("abc","ok3:" + "Prefect!");
        }
        else if (y >bottomPosition || y >=topPosition-20 && y <topPosition){
            pSize = 0;
            iv_judge.setVisibility(View.INVISIBLE);
            tv_judge.setText("");
            deductMarks +=8;
            Log.d("abc","ok3:" + "Nice!");
        }
        else{
            // Notes more than 20 px above the perfect window land here and get the smallest
            // increment.
            pSize = 0;
            iv_judge.setVisibility(View.INVISIBLE);
            tv_judge.setText("");
            deductMarks +=6;
            Log.d("abc","ok3:" + "Good");
        }


        // A disabled view marks the note as hit, which keyEnd checks so that it does not treat the
        // note as missed.
        img.setEnabled(false);

        // White keys get the red break animation and all other key types get the blue one.
        if (pianoKeyType == Piano.PianoKeyType.WHITE) {
            img.setImageResource(R.drawable.broken_red);
        }else{
            img.setImageResource(R.drawable.broken_blue);
        }
        // The cast requires the broken_red and broken_blue drawables to be frame animations.
        AnimationDrawable anim = (AnimationDrawable) img.getDrawable();
        anim.start();
        // Score and deductMarks are stored only when the break animation reports it is running
        // after start().
        if (anim.isRunning()) {
            score+=1;
            // Two separate edits are applied one after the other, each written asynchronously by
            // apply().
            sp.edit().putFloat("score",score*10).apply();
            sp.edit().putFloat("deductMarks",deductMarks).apply();

        }
        // Removing the note means a later tap cannot score it a second time.
        imgs.remove(img);

    }

    /**
     * Plays the blue break animation and removes the note from play without changing score, combo
     * or deductMarks.
     */
    private void blueBroken(ImageView img) {
        img.setImageResource(R.drawable.broken_blue);
        AnimationDrawable anim = (AnimationDrawable) img.getDrawable();
        anim.start();
        imgs.remove(img);

    }


    public LearnSongInfo getLearnSongInfo() {
        return learnSongInfo;
    }

    public void setLearnSongInfo(LearnSongInfo learnSongInfo) {
        this.learnSongInfo = learnSongInfo;
    }

    public void setSheetShu(int sheetShu) {
        this.sheetShu = sheetShu;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Handler getmAutoPlayHandler() {
        return mAutoPlayHandler;
    }

    public void setmAutoPlayHandler(Handler mAutoPlayHandler) {
        this.mAutoPlayHandler = mAutoPlayHandler;
    }

    /**
     * Stops playback and recording before tearing down, so no sound or recording continues after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {

        if (pianoView != null) pianoView.stopAutoPlay();
        if (recoderUtils != null) {
            recoderUtils.cancelRecord();
        }
        // Drops any pending message 1 or 2, so autoPlay or autoAgainPlay cannot run against a
        // destroyed screen after their one-second delay.
        mAutoPlayHandler.removeCallbacksAndMessages(null);
        SharedFlags.getInstance().put("isPractiseActivity", false);
        // Unregisters the data-load callback so a late load does not close dialogs or start a song
        // on this instance.
        DemoApplication.getSharedApplication().setOnPianoDataLoadFinishListener(null);
        // A newer instance may already have replaced mInstance in its own onCreate, so only this
        // instance's reference is cleared.
        if (mInstance == this) mInstance = null;

        closeLoadDialog();
        super.onDestroy();
    }

    /**
     * 自动演奏的消息传递
     */
    @SuppressLint("HandlerLeak")
    public Handler mAutoPlayHandler = new Handler() {
        // Message 1, posted by initMidiParseList, starts the current song; message 2, posted by
        // onPianoAutoPlayAgain, moves to the next song. Both record the message in sign first.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    sign = 1;
                    autoPlay();
                    break;
                case 2:
                    sign = 2;
                    autoAgainPlay();
                    break;
            }
        }
    };


    /**
     * Moves to the next song of the current type, copies its fields into learnSongInfo, re-parses
     * it, and then rebuilds the run exactly as autoPlay does.
     */
    private void autoAgainPlay() {
        deductMarks=0;

        List<SongsInfoBean.AllsongsInfoBean> list = MidiUtils.toGetSongsData(type);
        // The old note list is emptied before it is replaced by the next song's parse.
        midiParseList.clear();
        //到最后一个重头开始
        if (sheetShu == list.size() - 1){
            sheetShu = 0;
        }else{
            sheetShu++;
        }

        // The existing song object is changed in place rather than replaced, so anything holding
        // it, such as toShareSongs, sees the new song.
        learnSongInfo.setName(list.get(sheetShu).getName());
        learnSongInfo.setMidi(list.get(sheetShu).getMidi());
        learnSongInfo.setType(list.get(sheetShu).getType());
        learnSongInfo.setTime(list.get(sheetShu).getTime());
        tv_title.setText(learnSongInfo.getName());//设置标题
        midiParseList = MidiUtils.getMidiParse(this, learnSongInfo.getMidi());

        score = 0;
        sp.edit().putFloat("score",0).apply();
        // Captures the current layout width after the width scale set before the delayed message.
        mPianoWidth = pianoView.getLayoutWidth();
        imgs = pianoView.getAllImages(midiParseList);
        int pregress = 0;
        if (imgs.isEmpty()){
            Toast.makeText(PractiseActivity.this, getResources().getString(R.string.jiazaishibai), Toast.LENGTH_SHORT).show();
        }else{
            currentSize =0;
            size = imgs.size();
            progress_bar.setMax(size);//设置 进度条最大值
            progress_bar.setProgress(currentSize);
            pSize = 0;
            iv_judge.setVisibility(View.INVISIBLE);
            tv_judge.setText("");

            // Notes left over from the previous song are cleared before the new ones are placed.
            rlDropArea.removeAllViews();
            pianoView.setRlDropArea(rlDropArea,mLine.getTop());
            pianoView.practice(imgs);


            // First scroll position: the same midpoint calculation as in autoPlay, see there.
            if (imgs != null && imgs.size() >0){
                int maxRight = 0;
                int minLeft = ((PianoKey) imgs.get(0).getTag()).getAreaOfKey()[0].centerX();
                for (int i = 0; i < imgs.size(); i++) {
                    int left = ((PianoKey) imgs.get(i).getTag()).getAreaOfKey()[0].left;
                    int right = ((PianoKey) imgs.get(i).getTag()).getAreaOfKey()[0].right;
                    if (right > maxRight) maxRight = right;
                    if (left < minLeft) minLeft = left;
                }
                //计算第一次滚动位置
                pregress = Math.round(((maxRight + minLeft) / 2) * 100 /pianoView.getPianoWidth());
            }
            Log.i(TAG, "pregress:" + pregress);
            // setProgress triggers onProgressChanged with fromUser false, which scrolls the view
            // without moving the piano.
            seekBar.setProgress(pregress);
        }

    }

    /**
     * 通过图片数组，启动演奏
     */
    private void autoPlay() {
        // Resets the scores and combo, asks PianoView for one image per parsed note, and hands
        // them to practice() inside the drop area whose reference line is mLine's top.
        deductMarks=0;

        score = 0;
        sp.edit().putFloat("score",0).apply();
        mPianoWidth = pianoView.getLayoutWidth();
        // The returned list becomes the shared imgs that taps, redBroken and keyEnd all change.
        imgs = pianoView.getAllImages(midiParseList);
        int pregress = 0;
        // An empty image list only shows the load-failure toast and leaves the previous progress
        // and drop area unchanged.
        if (imgs.isEmpty()){
            Toast.makeText(PractiseActivity.this,getResources().getString(R.string.jiazaishibai),Toast.LENGTH_SHORT).show();
        }else{
            currentSize =0;
            size = imgs.size();
            progress_bar.setMax(size);//设置 进度条最大值
            progress_bar.setProgress(currentSize);
            pSize = 0;
            iv_judge.setVisibility(View.INVISIBLE);
            tv_judge.setText("");

            // The drop area is emptied before setRlDropArea and practice so that only this run's
            // notes are in it.
            rlDropArea.removeAllViews();
            pianoView.setRlDropArea(rlDropArea,mLine.getTop());
            // PianoView starts moving the notes from here; later hits and ends come back through
            // onPianoItemClick and keyEnd.
            pianoView.practice(imgs);

            if (imgs != null && imgs.size() >0){
                int maxRight = 0;
                // minLeft starts at the first note's key centre, and the loop then lowers it to
                // the smallest key left edge.
                int minLeft = ((PianoKey) imgs.get(0).getTag()).getAreaOfKey()[0].centerX();
                // The first scroll position centres the span of notes: the midpoint of the
                // smallest left and largest right key edge as a percentage of the piano width, all
                // in integer math. With minLeft 300, maxRight 900 and a 2400 px piano, (1200 / 2)
                // * 100 / 2400 gives 25, and Math.round receives that int already truncated.
                for (int i = 0; i < imgs.size(); i++) {
                    int left = ((PianoKey) imgs.get(i).getTag()).getAreaOfKey()[0].left;
                    int right = ((PianoKey) imgs.get(i).getTag()).getAreaOfKey()[0].right;
                    if (right > maxRight) maxRight = right;
                    if (left < minLeft) minLeft = left;
                }
                //计算第一次滚动位置
                pregress = Math.round(((maxRight + minLeft) / 2) * 100 /pianoView.getPianoWidth());
            }
            Log.i(TAG, "pregress:" + pregress);
            // Setting the seek bar runs onProgressChanged, which performs the actual scroll.
            seekBar.setProgress(pregress);
        }
    }

    private PianoKey mKey;

    /**
     * 找到第一个与按下的键相匹配的下落音符并检查是否命中
     */
    @Override
    public void onPianoItemClick(PianoKey key, AudioUtils audioUtils) {
        // Scans the pending notes in list order and checks only the first one whose key counts as
        // near the tapped key; a tap that matches nothing plays no sound here.
        List<ImageView> mImageViews = imgs;
        if (mImageViews != null && mImageViews.size() > 0) {
            boolean is = false;
            for (ImageView mImage : mImageViews) {
                if (!is) {
                    PianoKey newKey = (PianoKey) mImage.getTag();
                    // Same group: the tapped position may equal the note's position or be one
                    // either side. For example, a note at position 3 accepts taps at 2, 3 or 4.
                    if (key.getGroup() == newKey.getGroup()){//确定是否点到了组内白键
                        if (key.getPositionOfBalkGroup() == newKey.getPositionOfBalkGroup()
                                || key.getPositionOfBalkGroup() == newKey.getPositionOfBalkGroup() + 1
                                || key.getPositionOfBalkGroup() == newKey.getPositionOfBalkGroup() - 1
                                ) {
                            //这里表示点击的是同一组的白键，或者点击的白键是要播放的白键的左右相邻的白键
                            //这里可以判断点击的白键是在可点击的范围之内
                            toCheckPianoKey(key, newKey,mImage, audioUtils);
                        } else {
                            continue;
                        }
                    }else if(key.getGroup() == 0 && newKey.getGroup() == 1
                            && key.getPositionOfBalkGroup() == 0
                            && newKey.getPositionOfBalkGroup() == 0){
                        // Across the boundary of groups 0 and 1, only position 0 of group 0 can
                        // match a note at position 0 of group 1.
                        toCheckPianoKey(key, newKey,mImage,audioUtils);
                    } else if (key.getGroup()==1 && newKey.getGroup()==2
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        // For groups 1 through 7, position 6 of a group counts as the left
                        // neighbour of position 0 in the next group, extending the one-step rule
                        // across the group boundary.
                        toCheckPianoKey(key, newKey,mImage, audioUtils);
                    }else if (key.getGroup()==2 && newKey.getGroup()==3
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        toCheckPianoKey(key, newKey,mImage, audioUtils);
                    }else if (key.getGroup()==3 && newKey.getGroup()==4
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        toCheckPianoKey(key, newKey,mImage, audioUtils);
                    }else if (key.getGroup()==4 && newKey.getGroup()==5
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        toCheckPianoKey(key, newKey,mImage, audioUtils);
                    }else if (key.getGroup()==5 && newKey.getGroup()==6
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        toCheckPianoKey(key, newKey,mImage, audioUtils);
                    }else if (key.getGroup()==6 && newKey.getGroup()==7
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        toCheckPianoKey(key, newKey,mImage, audioUtils);
                    }else if (key.getGroup()==7 && newKey.getGroup()==8
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        toCheckPianoKey(key, newKey,mImage, audioUtils);
                    }else {
                        // Anything else is not near enough, and the scan moves on to the next
                        // note.
                        continue;
                    }
                    is = true;
                    // Iteration stops right after the first match, before redBroken's removal from
                    // this same list can be followed by another step of the loop.
                    break;
                }
            }
        }
    }




    /**
     * Counts the note as hit only while its top y is above 0 and at most 30 px above the drop
     * area's bottom; outside that range the tap is a miss and changes no score.
     */
    private void toCheckPianoKey(PianoKey key, PianoKey newKey, ImageView mImage, AudioUtils audioUtils) {

        if (0 < mImage.getY() && mImage.getY() <= rlDropArea.getHeight()-30){
            Log.d("abc", "ok1: 可爆炸区域");
            redBroken(mImage, newKey.getType());
            bezierFireworkAnim.startAnim(mImage, newKey.getType() == Piano.PianoKeyType.WHITE);
        }else{
            Log.d("abc", "error1: 错过");
        }
        Log.d("abc", "mLine.getTop(): "+mLine.getTop()+"\t\trlDropArea.getTop():"+rlDropArea.getTop()+"\t\trlDropArea.getBottom():"+rlDropArea.getBottom()
                +"\t\trlDropArea.getHeight():"+rlDropArea.getHeight()+"\t\trlDropArea.getWidth():"+rlDropArea.getWidth()
                +"\t\trlDropArea.getMeasuredHeight():"+ rlDropArea.getMeasuredHeight()+"\t\timg.getY():"+mImage.getY()
                +"\t\timg.getHeight():"+mImage.getHeight());
        // Plays the falling note's key rather than the tapped key, and does so whether or not the
        // tap counted as a hit.
        audioUtils.playMusic(newKey);
    }



    /**
     * Called for a note that has reached the end: a note still enabled was never hit, so the combo
     * and judge display are cleared and deductMarks is stored; hit notes skip that. Either way the
     * progress bar moves one step toward size.
     */
    public void keyEnd(ImageView mImage) {
        if (mImage.isEnabled()){
            pSize = 0;
            tv_judge.setText("");
            iv_judge.setVisibility(View.INVISIBLE);
            deductMarks +=0;
            sp.edit().putFloat("deductMarks",deductMarks).apply();

            Log.d("abc", "error3: 错过");
        }
        // A note that has passed the end no longer matches a tap.
        imgs.remove(mImage);

        // currentSize counts notes that have finished, against the maximum size set when the run
        // started.
        currentSize++;
        progress_bar.setProgress(currentSize);
    }

    public static PractiseActivity mInstance;
    /**
     * Holds pianoView.getLayoutWidth() as of the last autoPlay or autoAgainPlay.
     */
    private int mPianoWidth;

    /**
     * Same key matching as onPianoItemClick, but the hit window runs from mLine's top down to the
     * drop area's bottom, and the note's sound plays for every matching tap.
     */
    public void onPianoItemClick1(PianoKey key, AudioUtils audioUtils) {
        int bottom=rlDropArea.getBottom();
        List<ImageView> mImageViews = imgs;
        if (mImageViews != null && mImageViews.size() > 0) {
            boolean is = false;
            for (ImageView mImage : mImageViews) {
                if (!is) {
                    PianoKey newKey = (PianoKey) mImage.getTag();
                    if (key.getGroup() == newKey.getGroup()){//确定是否点到了组内白键
                        if (key.getPositionOfBalkGroup() == newKey.getPositionOfBalkGroup()
                                || key.getPositionOfBalkGroup() == newKey.getPositionOfBalkGroup() + 1
                                || key.getPositionOfBalkGroup() == newKey.getPositionOfBalkGroup() - 1
                                ) {
                            //这里表示点击的是同一组的白键，或者点击的白键是要播放的白键的左右相邻的白键
                            //这里可以判断点击的白键是在可点击的范围之内
                            if (mLine.getTop()-0 <= mImage.getY() && mImage.getY() <= bottom){
                                redBroken(mImage, newKey.getType());
                                Log.d("abc", "onPianoItemClick: "+mImage.getHeight());
                                bezierFireworkAnim.startAnim(mImage, newKey.getType() == Piano.PianoKeyType.WHITE);
                            }

                            audioUtils.playMusic(newKey);
                        } else {
                            continue;
                        }
                    }else if(key.getGroup() == 0 && newKey.getGroup() == 1
                                && key.getPositionOfBalkGroup() == 0
                                && newKey.getPositionOfBalkGroup() == 0){
                            if (mLine.getTop()-0 <= mImage.getY() && mImage.getY() <= bottom){
                                redBroken(mImage, newKey.getType());
                                Log.d("abc", "onPianoItemClick: "+mImage.getHeight());
                                bezierFireworkAnim.startAnim(mImage, newKey.getType() == Piano.PianoKeyType.WHITE);
                            }

                            audioUtils.playMusic(newKey);
                    } else if (key.getGroup()==1 && newKey.getGroup()==2
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        if (mLine.getTop()-0 <= mImage.getY() && mImage.getY() <= bottom){
                            redBroken(mImage, newKey.getType());
                            Log.d("abc", "onPianoItemClick: "+mImage.getHeight());
                            bezierFireworkAnim.startAnim(mImage, newKey.getType() == Piano.PianoKeyType.WHITE);
                        }

                        audioUtils.playMusic(newKey);
                    }else if (key.getGroup()==2 && newKey.getGroup()==3
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        if (mLine.getTop()-0 <= mImage.getY() && mImage.getY() <= bottom){
                            redBroken(mImage, newKey.getType());
                            Log.d("abc", "onPianoItemClick: "+mImage.getHeight());
                            bezierFireworkAnim.startAnim(mImage, newKey.getType() == Piano.PianoKeyType.WHITE);
                        }

                        audioUtils.playMusic(newKey);
                    }else if (key.getGroup()==3 && newKey.getGroup()==4
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        if (mLine.getTop()-0 <= mImage.getY() && mImage.getY() <= bottom){
                            redBroken(mImage, newKey.getType());
                            Log.d("abc", "onPianoItemClick: "+mImage.getHeight());
                            bezierFireworkAnim.startAnim(mImage, newKey.getType() == Piano.PianoKeyType.WHITE);
                        }

                        audioUtils.playMusic(newKey);
                    }else if (key.getGroup()==4 && newKey.getGroup()==5
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        if (mLine.getTop()-0 <= mImage.getY() && mImage.getY() <= bottom){
                            redBroken(mImage, newKey.getType());
                            Log.d("abc", "onPianoItemClick: "+mImage.getHeight());
                            bezierFireworkAnim.startAnim(mImage, newKey.getType() == Piano.PianoKeyType.WHITE);
                        }

                        audioUtils.playMusic(newKey);
                    }else if (key.getGroup()==5 && newKey.getGroup()==6
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        if (mLine.getTop()-0 <= mImage.getY() && mImage.getY() <= bottom){
                            redBroken(mImage, newKey.getType());
                            Log.d("abc", "onPianoItemClick: "+mImage.getHeight());
                            bezierFireworkAnim.startAnim(mImage, newKey.getType() == Piano.PianoKeyType.WHITE);
                        }

                        audioUtils.playMusic(newKey);
                    }else if (key.getGroup()==6 && newKey.getGroup()==7
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        if (mLine.getTop()-0 <= mImage.getY() && mImage.getY() <= bottom){
                            redBroken(mImage, newKey.getType());
                            Log.d("abc", "onPianoItemClick: "+mImage.getHeight());
                            bezierFireworkAnim.startAnim(mImage, newKey.getType() == Piano.PianoKeyType.WHITE);
                        }

                        audioUtils.playMusic(newKey);
                    }else if (key.getGroup()==7 && newKey.getGroup()==8
                            && (newKey.getPositionOfBalkGroup() ==0 &&key.getPositionOfBalkGroup() == 6)) {
                        if (mLine.getTop()-0 <= mImage.getY() && mImage.getY() <= bottom){
                            redBroken(mImage, newKey.getType());
                            Log.d("abc", "onPianoItemClick: "+mImage.getHeight());
                            bezierFireworkAnim.startAnim(mImage, newKey.getType() == Piano.PianoKeyType.WHITE);
                        }

                        audioUtils.playMusic(newKey);
                    }else {
                        continue;
                    }
                    is = true;
                    break;
                }
            }
        }
    }


    /**
     * Ad types passed to BaseActivity; the order is the one given here.
     */
    @Override
    public String[] getAdType() {
        return new String[]{
                Constants.AdType.NATIVE_S,
                Constants.AdType.VIDEO,
                Constants.AdType.NATIVE_L,
                Constants.AdType.FLOAT,
                Constants.AdType.SPLASH,
                Constants.AdType.BANNER,
                Constants.AdType.INTERSTITIAL,
                Constants.AdType.NATIVE_M,
        };
    }


    /**
     * Sets the seek bar, which routes through onProgressChanged so the scroll view and PianoView
     * follow; nothing happens before the seek bar is found.
     */
    public void autoScrollPiano(int scoll) {
        if (seekBar != null){
            seekBar.setProgress(scoll);
        }
    }

    /**
     * Blocking indeterminate progress dialog, kept in mDialog so closeLoadDialog can dismiss it.
     */
    private void showLoadDialog(){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(getString(R.string.zhenzaijiazai));
        builder.progress(true, 0);
        builder.cancelable(false);
        mDialog = builder.show();
    }

    /**
     * 关闭加载dialog
     */
    public void closeLoadDialog(){
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Lazily computes scrollProgress before handling the click; for example, a 1000 px layout over
     * a 4000 px piano gives 25. If the division throws, for example on a zero piano width, the
     * value stays 0 and is tried again on the next click.
     */
    @Override
    public void onClick(View v) {
        if (scrollProgress == 0) {
            try {
                scrollProgress = pianoView.getLayoutWidth() * 100 / pianoView.getPianoWidth();
            } catch (Exception e) {
            }
        }


        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_play:
                toShareSongs();
                break;
            case R.id.iv_bigger:
                // Zoom in only while the scale is at most 0.95, so from the initial 0.7 the steps
                // run 0.75, 0.8 and so on up to about 1.0. The piano is then laid out again and
                // rescrolled to the current seek bar progress.
                if (widthScale <= 0.95) {
                    widthScale += 0.05;
                    pianoView.setWidthScale(widthScale);
                    pianoView.requestLayout();
                    pianoView.postInvalidate();
                    pianoView.scroll(seekBar.getProgress());
                    scrollView.scrollTo(seekBar.getProgress(),0);
                    scroll(seekBar.getProgress());
                }

                break;
            case R.id.iv_smaller:
                // Zoom out only while the scale is at least 0.55, so the smallest reachable scale
                // is about 0.5.
                if (widthScale >= 0.55) {
                    widthScale -= 0.05;
                    pianoView.setWidthScale(widthScale);
                    pianoView.requestLayout();
                    pianoView.postInvalidate();
                    pianoView.scroll(seekBar.getProgress());
                    scrollView.scrollTo(seekBar.getProgress(),0);
                    scroll(seekBar.getProgress());
                }

                break;

        }
    }

    /**
     * Scales by densityDpi / 160, the standard density-bucket ratio.
     */
    private float convertDpToPixel(float size) {
        return size * (getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Uses xdpi, the physical horizontal pixel density, instead of the density bucket, so on the
     * same device the result can differ from convertDpToPixel.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (density / 160.0F));
    }
    /**
     * Inverse of dpToPx on the same xdpi basis, rounded to whole units.
     */
    private int pxToDp(int px) {
        float density = getResources().getDisplayMetrics().xdpi;
        return Math.round(px * (160.0F /density));
    }

    /**
     * Last auto-play message handled: 1 for the first song and 2 for a following song.
     */
    private int sign;

    /**
     * While auto-play runs, the piano view is made non-clickable and loses its click listener.
     */
    @Override
    public void onPianoAutoPlayStart() {
       pianoView.setClickable(false);
       pianoView.setOnClickListener(null);
    }

    @Override
    public void onPianoAutoPlayEnd() {

    }

    /**
     * Reapplies the current width scale and, one second later, posts message 2 to load and start
     * the next song.
     */
    @Override
    public void onPianoAutoPlayAgain() {
        Log.e("SBI-->", "onPianoAutoPlayAgain");
        pianoView.setWidthScale(widthScale);
        pianoView.requestLayout();
        pianoView.postInvalidate();
        mAutoPlayHandler.sendEmptyMessageDelayed(2, 1000);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    /**
     * These ad callbacks pass straight through to BaseActivity.
     */
    @Override
    public void onLoaded(int id){
        super.onLoaded(id);
    }

    @Override
    public void onCloseClick(int id){
        super.onCloseClick(id);
    }

    @Override
    public void onAdExposure(int id){
        super.onAdExposure(id);
    }

    @Override
    public void onAdClick(int id){
        super.onAdClick(id);
    }

    @Override
    public void onLoadFailed(int id){
        super.onLoadFailed(id);
    }

    /**
     * Looks up the banner container on the first call and returns the cached view on later calls.
     */
    @Override
    public ViewGroup getBannerView() {
        if (mContainerBannerView == null) {
            mContainerBannerView = (LinearLayout)findViewById(R.id.banner_view_container);
        }
        return mContainerBannerView;
    }

    /**
     * Returns null, so this screen offers no container for interstitial ads; the video, float and
     * native getters below return null in the same way.
     */
    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    @Override
    public ViewGroup getFloatView(){
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public ViewGroup getNativeLView(){
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView(){
        return null;
    }


}
