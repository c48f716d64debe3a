/*
 * Builds the end screen from the "androidendviewcontroller" layout and sends all three image
 * buttons to one click handler. Close finishes the activity. Tweet first checks the network and
 * shows an offline dialog when there is no connection. Otherwise it opens CTweetActivity and stops
 * music, or, when AppContext says tweeting is not possible, finishes with result 3 instead of the
 * result 2 set in onCreate. Rate opens a store page.
 */
package com.peltatra.smartroom03.Activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.AdActivity;
import app.AppContext;
import app.XibLayout;

import sound.SoundPlayer;

/**
 * 終了画面のアクティビティです。
 */
public class CEndActivity extends AdActivity implements View.OnClickListener, Animation.AnimationListener {

	ImageButton tweetButton = null;
	ImageButton closeButton = null;
	ImageButton rateButton = null;
	private ConnectivityManager connectivityManager = null;
	private XibLayout layout = null;

	/**
	 * Shows a cancelable dialog with an OK button; both offline branches of the tweet click use
	 * it.
	 */
	private void showOfflineDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");
		builder.setMessage("device is offline");
		builder.setPositiveButton("OK", new NoOpClickListener(this));
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onClick(View v) {
		// Every ImageButton is an ImageView, so each of the three buttons plays the layout's fade
		// before its action runs.
		if (v instanceof ImageView) {
			layout.startFade((ImageView) v);
		}
		// Buttons are matched against the fields set in onCreate; a view matching none of them
		// only fades.
		if (v.equals(closeButton)) {
			finish();
		} else if (v.equals(tweetButton)) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// A null active network means no network at all, while a non-null one may still be
			// disconnected, so both cases show the same dialog.
			if (null == networkInfo) {
				showOfflineDialog();
			} else if (false == networkInfo.isConnected()) {
				showOfflineDialog();
			} else {
				AppContext instance = AppContext.getInstance();
				if (instance.canTweet()) {
					try {
						Intent intent = new Intent(this, CTweetActivity.class);
						startActivity(intent);
						// Music stops only if startActivity returned without throwing.
						SoundPlayer.getInstance().stopMusic();
					} catch (Exception ex) {
						String exMessage = ex.getMessage();
					}
				} else {
					// Result 3 replaces the result 2 set in onCreate, so the caller can tell this
					// exit from a plain close.
					setResult(3);
					finish();
				}

			}
		} else if (v.equals(rateButton)) {
			// If no app handles this URI, the ActivityNotFoundException is caught and the screen
			// stays as it is.
			Uri uri = Uri.parse("market://details?id=com.example.roomgame");
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException ex) {
				String exMessage = ex.getMessage();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		layout = new XibLayout(this);
		AppContext instance = AppContext.getInstance();
		// The current controller name is set before the layout views are built.
		instance.setCurrentController("androidendviewcontroller");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		setContentView(layout, params);

		// The buttons are created and given this listener before the map and buildXibViews run.
		tweetButton = new ImageButton(this);
		tweetButton.setOnClickListener(this);

		closeButton = new ImageButton(this);
		closeButton.setOnClickListener(this);

		rateButton = new ImageButton(this);
		rateButton.setOnClickListener(this);

		EndButtonMap map = new EndButtonMap(this);
		// Vertical offset is 50 times the screen scale minus the height correction: scale 2.0 with
		// correction 10 gives 100 - 10 = 90, and scale 1.5 truncates to 75 before subtracting.
		int deltaHeightByRatio = (int) (50 * XibLayout.computeScale());
		deltaHeightByRatio = deltaHeightByRatio - instance.getHeightCorrection();

		layout.buildXibViews("androidendviewcontroller", map, this, 0, deltaHeightByRatio);
		// Result 2 stays the result unless the tweet path sets 3.
		setResult(2);
		showBanner(layout);

		// Only the tweet branch of onClick reads this manager.
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		setupIconAd();

		getWindow().getDecorView().setBackgroundColor(Color.BLACK);
	}
}
