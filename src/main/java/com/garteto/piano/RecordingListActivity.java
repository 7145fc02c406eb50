/*
 * Lists the recordings found in a PianoRecord folder, sorted by date, and lets the user play one
 * at a time, rename one or delete one. onCreate fixes the folder path and must call initHandler
 * before initData, because the scan thread reports back through mHandler. The scan builds two
 * lists in step: fileList holds names, dates and paths, and mList holds row beans, so an adapter
 * position is also an index into fileList. Adapter callbacks store that index in mPosition, which
 * play, rename and delete all read. After a rename or delete, message 1 starts a fresh scan, and
 * message 0 swaps in the results and rebuilds the adapter.
 */
package com.garteto.piano;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysano.common.BaseActivity;
import com.cysano.common.Constants;
import com.garteto.piano.utils.FileUtils;
import com.garteto.piano.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RecordingListActivity extends BaseActivity implements View.OnClickListener, RecordingListAdapter.playStateListener {
    ImageView ivBack;
    ListView mListView;
    /**
     * Row beans bound to the list view. Each scan replaces this list with a new one instead of
     * changing it in place, so the adapter is rebuilt every time.
     */
    ArrayList<PianoRecordingListBean> mList = new ArrayList<>();
    RecordingListAdapter mRecordingListAdapter;
    TextView tvDelete;
    TextView tvRename;
    TextView tvQuXiao;
    private Dialog dialogEdit;
    private Dialog dialogRename;
    private Dialog dialogDelete;
    private EditText etDirName;
    private TextView tvCancel;
    private TextView tvQueDing;
    String PATH;
    /**
     * Name, date and path of each recording, kept at the same index as its row in mList.
     */
    ArrayList<RecordFileBean> fileList = new ArrayList<>();
    /**
     * Index of the row last acted on, set by the adapter callbacks. It stays -1 until the first
     * callback.
     */
    int mPosition = -1;
    MediaPlayer mMediaPlayer;
    private Handler mHandler;
    private static final String TAG = "nihaoma";
    private LinearLayout mContainerBannerView;
    private TextView tvSureCancel;
    private TextView tvSureQueDing;
    /**
     * Set during the name check in the rename handler and cleared before that handler returns, so
     * each attempt starts from false.
     */
    boolean isExist = false;

    /**
     * The no-title feature and the fullscreen flags are set before super.onCreate and
     * setContentView, because window features must be requested before content is added. The path
     * ends in a slash so that file names can be appended directly. On Android 10 and later it lies
     * in the app's own music directory; on older versions it lies at the root of shared external
     * storage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PATH = getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/" + "PianoRecord" + "/";
        } else {
            PATH = Environment.getExternalStorageDirectory() + "/" + "PianoRecord" + "/";
        }

        setContentView(R.layout.activity_recording_list);
        initView();
        initHandler();
        initData();
        adRelated();
    }

    private void adRelated() {
        // A stored true under this key hides the banner. With no stored value, the default false
        // shows it.
        Boolean isCloseLook = (Boolean) SharedPreferencesUtils.get(RecordingListActivity.this, "isCloseRecordingListBanner", false);

        if (!isCloseLook) {
            showBannerAd();
        }
    }


    private void initHandler() {
        // The handler is created on the main thread in onCreate, so its messages run there.
        // Message 0 carries an Object[] holding the two scanned lists, and message 1 asks for a
        // rescan.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The scan's lists replace the bound ones only here, on the main thread.
                        fileList = (ArrayList<RecordFileBean>) ((Object[]) msg.obj)[0];
                        mList = (ArrayList<PianoRecordingListBean>) ((Object[]) msg.obj)[1];
                        // The new adapter wraps the new mList, whose beans all start as not
                        // playing, so no row keeps a stop icon after a rescan.
                        setAdapter();
                        break;
                    case 1:
                        initData();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * The lists are filled afresh on a worker thread. They replace the bound ones only when
     * message 0 arrives.
     */
    private void initData() {
        // The worker fills local lists, so it never changes the lists the adapter is reading while
        // it works.
        final ArrayList<RecordFileBean> newFileList = new ArrayList<>();
        final ArrayList<PianoRecordingListBean> newList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the listing is null or empty, both lists stay empty and are still posted,
                // so the view shows no rows.
                List<File> files = FileUtils.listFilesInDir(new File(PATH));

                if (files != null && files.size() > 0) {
                    String formatDate;

                    for (int i = 0; i < files.size(); i++) {
                        // Each file's last-modified time in milliseconds is turned into a text
                        // date. A file is kept only if that date is non-empty.
                        formatDate = stampToDate(String.valueOf(files.get(i).lastModified()));
                        if (formatDate != null && formatDate.length() > 0) {
                            newFileList.add(new RecordFileBean(files.get(i).getName(), formatDate, files.get(i).getPath()));
                        }
                    }

                    if (newFileList != null && newFileList.size() > 0) {
                        // The arguments to Long.compare are swapped, so the entry whose date
                        // string2Milliseconds turns into the larger number comes first. The text
                        // dates keep only whole seconds, so two files changed within the same
                        // second compare as equal and keep their listed order, because
                        // Collections.sort is stable.
                        Collections.sort(newFileList, new Comparator<RecordFileBean>() {
                            @Override
                            public int compare(RecordFileBean recordFileBean, RecordFileBean t1) {
                                if (recordFileBean.getFileDate().length() > 0 && t1.getFileDate().length() > 0) {
                                    return Long.compare(FileUtils.string2Milliseconds(t1.getFileDate()), FileUtils.string2Milliseconds(recordFileBean.getFileDate()));
                                } else {
                                    return 1;
                                }
                            }
                        });
                    }
                }

                // Each row bean is built from the file entry at the same index, and this is what
                // lets a row position index fileList. Every row starts with the play and more
                // icons and a flag of false.
                if (newFileList.size() > 0) {
                    for (int i = 0; i < newFileList.size(); i++) {
                        newList.add(new PianoRecordingListBean(R.drawable.four_icon_play, R.drawable.three_icon_more, newFileList.get(i).getFileName(), newFileList.get(i).getFileDate(), false));
                    }
                }

                // Both lists travel in one message, so the main thread swaps them together.
                mHandler.obtainMessage(0, new Object[]{newFileList, newList}).sendToTarget();
            }
        }).start();
    }

    private void initView() {
        mListView = findViewById(R.id.lvListView);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
    }

    private void setAdapter() {
        // Black dividers, one pixel high.
        mListView.setDivider(new ColorDrawable(Color.BLACK));
        mListView.setDividerHeight(1);
        mRecordingListAdapter = new RecordingListAdapter(RecordingListActivity.this, mList);
        mListView.setAdapter(mRecordingListAdapter);
    }

    @Override
    public void onClick(View view) {
        // The activity listens to the back arrow and to the buttons of all three dialogs, and this
        // switch tells them apart by view id. The rename and delete buttons close the edit sheet
        // before opening the next dialog.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvRename:
                closeEditDialog();
                showRenameDialog();
                break;
            case R.id.tvDelete:
                closeEditDialog();
                deleteDialog();
                break;
            case R.id.tvQuXiao:
                closeEditDialog();
                break;
            case R.id.tvCancel:
                closeRenameDialog();
                break;
            case R.id.tvQueDing:
                // The typed text is appended to the folder path exactly as entered, so the new
                // file name is just that text.
                String dirName = etDirName.getText().toString();
                String newPath = PATH + dirName;

                // An empty name returns at once and leaves the dialog open.
                if (dirName != null && dirName.length() > 0) {
                    //重名校验
                    if (!dirName.equals(fileList.get(mPosition).getFileName())) {
                        for (int i = 0; i < fileList.size(); i++) {
                            if (dirName.equals(fileList.get(i).getFileName())) {
                                isExist = true;
                                Toast.makeText(RecordingListActivity.this, getString(R.string.wejianchunzai), Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }
                    } else {
                        isExist = true;
                        Toast.makeText(RecordingListActivity.this, getString(R.string.wejianchunzai), Toast.LENGTH_SHORT).show();
                    }

                    // The flag is reset before returning, so the next tap checks again from
                    // scratch.
                    if (isExist) {
                        isExist = false;
                        return;
                    }

                    // On success the dialog closes and message 1 rescans the folder, so the list
                    // shows the new name. On failure the dialog stays open for another try.
                    boolean rename = FileUtils.renameFile(fileList.get(mPosition).getFilePath(), newPath);
                    if (rename) {
                        closeRenameDialog();
                        Toast.makeText(RecordingListActivity.this, getString(R.string.xiugaichengong), Toast.LENGTH_SHORT).show();
                        mHandler.sendEmptyMessage(1);
                    } else {
                        Toast.makeText(RecordingListActivity.this, getString(R.string.xiugaishibai), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    return;
                }
                break;
            case R.id.tvSureCancel:
                closeDeleteDialog();
                break;
            case R.id.tvSureQueDing:
                // The delete dialog closes whether or not the file was removed. Only a successful
                // delete triggers a rescan.
                String filePath = fileList.get(mPosition).getFilePath();
                boolean deleteFile = FileUtils.deleteFile(filePath);
                closeDeleteDialog();
                if (deleteFile) {
                    Toast.makeText(RecordingListActivity.this, getString(R.string.shanchuchengong), Toast.LENGTH_SHORT).show();
                    mHandler.sendEmptyMessage(1);
                } else {
                    Toast.makeText(RecordingListActivity.this, getString(R.string.shanchushibai), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void editClick(int position) {
        // The row index is kept so that the rename and delete buttons act on this row's file.
        mPosition = position;
        showEdit();
    }

    public void showEdit() {
        // Each call inflates a new sheet and wires its three buttons to this activity's onClick.
        // Gravity centres the window, and params.y moves it 20 pixels from the centre.
        dialogEdit = new Dialog(RecordingListActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(RecordingListActivity.this).inflate(R.layout.delete_dialog_bottom, null);
        //初始化控件
        tvRename = (TextView) inflate.findViewById(R.id.tvRename);
        tvDelete = (TextView) inflate.findViewById(R.id.tvDelete);
        tvQuXiao = (TextView) inflate.findViewById(R.id.tvQuXiao);

        tvRename.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvQuXiao.setOnClickListener(this);

        dialogEdit.setContentView(inflate);
        Window dialogWindow = dialogEdit.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.y = 20;
        dialogWindow.setAttributes(params);
        //显示对话框
        dialogEdit.setCanceledOnTouchOutside(false);
        // Touches outside are ignored, so the sheet closes only through its buttons or the back
        // key.
        dialogEdit.show();
    }

    private void closeEditDialog() {
        // This does nothing when the dialog was never built or is already gone, which lets
        // onDestroy call it without checks.
        if (dialogEdit != null && dialogEdit.isShowing()) {
            dialogEdit.dismiss();
        }
    }

    private void showRenameDialog() {
        // A new dialog and EditText are made on each call, so etDirName always points at the field
        // of the dialog now showing.
        dialogRename = new Dialog(RecordingListActivity.this, R.style.CreateGroupDialog);
        //填充对话框的布局
        View inflate = LayoutInflater.from(RecordingListActivity.this).inflate(R.layout.dir_rename, null);
        //初始化控件
        etDirName = (EditText) inflate.findViewById(R.id.etDirName);
        tvCancel = (TextView) inflate.findViewById(R.id.tvCancel);
        tvQueDing = (TextView) inflate.findViewById(R.id.tvQueDing);

        tvCancel.setOnClickListener(this);
        tvQueDing.setOnClickListener(this);

        dialogRename.setContentView(inflate);
        Window dialogWindow = dialogRename.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.y = 20;
        dialogWindow.setAttributes(params);
        //显示对话框
        dialogRename.setCanceledOnTouchOutside(false);
        dialogRename.show();
    }

    private void closeRenameDialog() {
        if (dialogRename != null && dialogRename.isShowing()) {
            dialogRename.dismiss();
        }
    }

    private void deleteDialog() {
        // Unlike the other two dialogs, this one does not turn off closing by an outside touch.
        dialogDelete = new Dialog(RecordingListActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(RecordingListActivity.this).inflate(R.layout.delete_sure_dialog_center, null);
        //初始化控件
        tvSureCancel = (TextView) inflate.findViewById(R.id.tvSureCancel);
        tvSureQueDing = (TextView) inflate.findViewById(R.id.tvSureQueDing);

        tvSureCancel.setOnClickListener(this);
        tvSureQueDing.setOnClickListener(this);

        dialogDelete.setContentView(inflate);
        Window dialogWindow = dialogDelete.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.y = 20;
        dialogWindow.setAttributes(params);
        //显示对话框
        dialogDelete.show();
    }

    public void closeDeleteDialog() {
        if (dialogDelete != null && dialogDelete.isShowing()) {
            dialogDelete.dismiss();
        }
    }

    @Override
    public void playState(boolean playState, int position) {
        // The player is stopped and reset first, whether the tap started or stopped playback. Only
        // a start then plays the file at this row.
        mPosition = position;
        stopMediaPlay();
        if (playState) {
            onPlay();
        }
    }

    /**
     * The path comes from fileList at mPosition. Preparation is asynchronous, so the main thread
     * does not wait, and playback begins in the prepared callback that setListener attaches.
     */
    public void onPlay() {
        try {
            //试听
            // The last player is released before a new one takes its place.
            releaseMediaPlay();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(fileList.get(mPosition).getFilePath());
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepareAsync();
            // The listeners can be attached after prepareAsync because the player delivers its
            // events through the looper of the main thread that created it. That looper cannot run
            // them before this method returns.
            setListener();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing plays, so every row goes back to the play icon.
            mRecordingListAdapter.setDefault();
            mRecordingListAdapter.notifyDataSetChanged();
            Toast.makeText(this, getString(R.string.jiazaishibai), Toast.LENGTH_SHORT).show();
        }
    }

    private void setListener() {
        //准备播放
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer.start();
            }
        });
        //播放完成
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback ends, every row's flag is cleared and the list redraws, so the
                // stop icon turns back into play.
                if (mRecordingListAdapter != null) {
                    mRecordingListAdapter.setDefault();
                    mRecordingListAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 停止、释放播放器
     */
    public void releaseMediaPlay() {
        // stop is called only while playing, and then the player is released. The field is set to
        // null so later calls see no player.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 停止、重置播放器
     */
    public void stopMediaPlay() {
        // Unlike releaseMediaPlay, this keeps the player object, and reset returns it to its idle
        // state.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
        }
    }

    /**
     * Turns a millisecond timestamp given as text into a string in the default time zone, using
     * the pattern year-month-day hour:minute:second. Text that is not a number throws
     * NumberFormatException from the Long constructor.
     */
    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long lt = new Long(s);
        Date date = new Date(lt);

        String res = simpleDateFormat.format(date);

        return res;
    }

    @Override
    public String[] getAdType() {
        // Declares eight ad type constants for this screen.
        return new String[]{Constants.AdType.NATIVE_S, Constants.AdType.VIDEO, Constants.AdType.NATIVE_L, Constants.AdType.FLOAT, Constants.AdType.SPLASH, Constants.AdType.BANNER, Constants.AdType.INTERSTITIAL, Constants.AdType.NATIVE_M};
    }


    /**
     * Of the ad view getters here, only the banner getter returns a container. The others return
     * null.
     */
    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getBannerView() {
        // The banner container is looked up once and then cached in the field.
        if (mContainerBannerView == null) {
            mContainerBannerView = (LinearLayout) findViewById(R.id.banner_view_container);
        }
        return mContainerBannerView;
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }


    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }


    @Override
    public void onLoaded(int adPlateType) {
        super.onLoaded(adPlateType);
    }

    @Override
    public void onLoadFailed(int adPlateType) {
        super.onLoadFailed(adPlateType);
    }

    @Override
    public void onAdExposure(int adPlate) {
        super.onAdExposure(adPlate);
    }

    @Override
    public void onAdClick(int adPlate) {
        super.onAdClick(adPlate);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released first. Then any queued handler messages are dropped, so a waiting
        // scan result or rescan does not run after the screen is gone, and any open dialog is
        // closed.
        releaseMediaPlay();
        mHandler.removeCallbacksAndMessages(null);
        closeEditDialog();
        closeRenameDialog();
        closeDeleteDialog();
        super.onDestroy();
    }

    @Override
    public void onCloseClick(int adPlateType) {
        super.onCloseClick(adPlateType);
    }
}
