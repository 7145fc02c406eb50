/*
 * Application subclass whose onCreate publishes itself through getSharedApplication, sets up the
 * app libraries, then starts the background load of songsInfoBean and the key sounds.
 */
package com.garteto.piano;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.cysano.common.app.AppManager;
import com.garteto.piano.bean.SongsInfoBean;
import com.garteto.piano.listener.OnPianoDataLoadFinishListener;
import com.garteto.piano.utils.AudioUtils;
import com.garteto.piano.utils.MidiUtils;
import com.google.gson.Gson;

/**
 * The app's start: loads the song catalogue and the piano sounds off the main thread, then sets
 * isLoadFinish and tells the listener on the main thread.
 */
public class DemoApplication extends Application {
    /**
     * Static so any screen can check whether loading is done; it is written only in onCreate and
     * in the runnable posted to the main thread.
     */
    public static boolean isLoadFinish = false;
    public static SongsInfoBean songsInfoBean;
    private static DemoApplication sharedApplication;
    private OnPianoDataLoadFinishListener onPianoDataLoadFinishListener;

    public static DemoApplication getSharedApplication() {
        return sharedApplication;
    }

    public void setOnPianoDataLoadFinishListener(OnPianoDataLoadFinishListener listener) {
        this.onPianoDataLoadFinishListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the load thread and later screens can reach the application through
        // getSharedApplication.
        sharedApplication = this;
        isLoadFinish = false;
        AppManager.init(this);
        Utils.init(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                songsInfoBean = new Gson().fromJson(MidiUtils.getJson("songs_info.json", DemoApplication.this), SongsInfoBean.class);
                // With a null listener no progress is reported; AudioUtils skips the load if its
                // pool already exists.
                AudioUtils.getInstance().loadSounds(DemoApplication.this, null);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        isLoadFinish = true;
                        // A listener set after this runnable has run is never called; isLoadFinish
                        // tells callers that loading has already finished.
                        if (onPianoDataLoadFinishListener != null) {
                            onPianoDataLoadFinishListener.onPianoDataLoadFinish();
                        }
                    }
                });
            }
        }).start();
    }
}
