/*
 * Shows the splash layout, binds its image and countdown views, and asks Glide to load the launch
 * image, then jumps straight to HomeActivity and finishes. The visible path therefore runs
 * onCreate, then initView, then jumpMianActivity, with nothing shown after the layout is set.
 */
package com.garteto.piano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garteto.piano.NewAddActivity.HomeActivity;

import java.util.Random;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Splash screen; as written it opens the home menu (HomeActivity) and closes itself as soon as it
 * is created.
 */
public class TuiASplashActivity extends Activity implements View.OnClickListener {

	private CountDownTimer mTimer;
	private ImageView ivSplash;
	private FancyButton fbtCountDownTime;
	private String Image_url;
	public String SPLASH_AD = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";
	private int count;


	private void initCountDownTimer() {
		// Counts down 6000 ms in 1000 ms ticks. onTick truncates the remaining time, so 4300 ms
		// shows as 4. onFinish opens MainActivity and closes this screen.
		mTimer = new CountDownTimer(6000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Skips the label update once the activity is finishing, because the timer keeps
				// ticking on its own schedule.
				if (!TuiASplashActivity.this.isFinishing()) {
					int time = (int) (millisUntilFinished / 1000);
					fbtCountDownTime.setText(time + " 跳过");
				}
			}

			@Override
			public void onFinish() {
				startActivity(new Intent(TuiASplashActivity.this,
						MainActivity.class));
				finish();
			}
		};
		mTimer.start();

	}

	private void initSplashImage() {
		Random random = new Random();
		// nextInt(5) yields 0 through 4, one value per case below, so the default branch is never
		// taken.
		count = random.nextInt(5);
		switch (count) {
			case 0:
				Glide.with(TuiASplashActivity.this).load(R.drawable.splash_a).into(ivSplash);
				break;
			case 1:
				Glide.with(TuiASplashActivity.this).load(R.drawable.splash_b).into(ivSplash);
				break;
			case 2:
				Glide.with(TuiASplashActivity.this).load(R.drawable.splash_c).into(ivSplash);
				break;
			case 3:
				Glide.with(TuiASplashActivity.this).load(R.drawable.splash_d).into(ivSplash);
				break;
			case 4:
				Glide.with(TuiASplashActivity.this).load(R.drawable.splash_e).into(ivSplash);
				break;
			default:
				break;
		}
	}

	public void initView() {
		ivSplash = (ImageView) findViewById(R.id.iv_splash);
		fbtCountDownTime = (FancyButton) findViewById(R.id.fbt_count_down_time);
		Glide.with(TuiASplashActivity.this).load
				(R.mipmap.launch_image).into(ivSplash);
		// Glide loads asynchronously, so this jump can close the screen before the launch image is
		// drawn.
		jumpMianActivity();
	}

	public void jumpMianActivity() {
		startActivity(new Intent(this, HomeActivity.class));
		// Removes the splash from the back stack so Back from the home screen does not return
		// here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuia_splash);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
	}

}
