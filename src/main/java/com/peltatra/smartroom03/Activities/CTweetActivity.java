/*
 * Builds the tweet screen from a layout, with TweetViewMap supplying the send button, count and
 * input views, and keeps a remaining-character count over the typed text plus a fixed suffix.
 * Sending joins both texts, raises the app's pending counter and passes the text to an
 * asynchronous Twitter client, whose TweetStatusListener gets the outcome. requestDialog posts
 * dialog work to the handler made in onCreate, and showDialog builds the dialog itself.
 */
package com.peltatra.smartroom03.Activities;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AdActivity;
import app.AppContext;
import app.XibLayout;

import com.peltatra.smartroomSeries.scene.Document;

import twitter4j.AsyncTwitter;
import twitter4j.AsyncTwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * ツイート画面のアクティビティです。入力した文に固定文とクリアタイムを付けて投稿します。
 */
public class CTweetActivity extends AdActivity implements View.OnClickListener, TextWatcher {

	/** ツイートの最大文字数 */
	private static final int MAX_LENGTH = 140;

	PostResult mode = PostResult.NONE;
	AppContext app = null;
	ImageButton sendButton = null;
	TextView countView = null;
	EditText inputText = null;
	TextView suffixText = null;
	private XibLayout layout = null;
	private Handler handler = null;
	private AsyncTwitter twitter = null;

	/**
	 * 残りの文字数を表示します。
	 */
	private void updateCount() {
		// The suffix counts because it is sent with the input, and the count can go negative: 130
		// typed characters plus a 20-character suffix shows -10.
		int length = inputText.getText().length() + suffixText.getText().length();
		countView.setText(String.valueOf(MAX_LENGTH - length));
	}

	/**
	 * ダイアログの表示をハンドラに投入します。
	 */
	final void requestDialog(String title, String message, String buttonText, String fallbackText) {
		// Posting moves the dialog onto the handler's thread, created on the UI thread in
		// onCreate, so this must not be called before onCreate.
		handler.post(new TweetPostRunnable(this, title, message, buttonText, fallbackText));
	}

	/**
	 * fallbackText があれば、結果を消すだけの 2 つ目のボタンを付けます。
	 */
	final void showDialog(String title, String message, String buttonText, String fallbackText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(buttonText, new TweetDialogDismissListener(this));
		if (null != fallbackText) {
			builder.setNegativeButton(fallbackText, new TweetStatusResetListener(this));
		}
		builder.create().show();
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateCount();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onClick(View v) {
		if (v instanceof ImageView) {
			layout.startFade((ImageView) v);
		}
		if (v.equals(sendButton)) {
			String text = inputText.getText().toString() + suffixText.getText().toString();
			// The counter is raised before the asynchronous post starts, so it already includes
			// this request when the listener is called.
			app.getPendingCounter().incrementAndGet();
			twitter.updateStatus(text);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		handler = new Handler();
		layout = new XibLayout(this);
		app = AppContext.getInstance();
		app.setCurrentController("tweetviewcontroller");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		setContentView(layout, params);

		sendButton = new ImageButton(this);
		sendButton.setOnClickListener(this);
		countView = new TextView(this);
		inputText = new EditText(this);
		inputText.addTextChangedListener(this);
		suffixText = new TextView(this);

		// 固定文: 脱出メッセージ、クリアタイム(フレーム数、60 フレームで 1 秒)
		Document document = Document.getInstance();
		// Example: a stored 8130 frames is 135 seconds and is shown as 2:15.
		int seconds = SmartRoom03.getPrefs().getInt("sns_game_cleartime", 0) / 60;
		suffixText.setText(document.getMessage(181) + document.getMessage(182)
				+ String.format("%d:%02d", seconds / 60, seconds % 60));

		TweetViewMap map = new TweetViewMap(this);
		// The layout moves down by 50 design units in pixels less the app's height correction;
		// buildXibViews still keeps it no higher than the centring offset.
		int deltaHeightByRatio = (int) (50 * XibLayout.computeScale()) - app.getHeightCorrection();
		layout.buildXibViews("tweetviewcontroller", map, this, 0, deltaHeightByRatio);
		// Called once after the suffix is set so the count is right before any typing;
		// afterTextChanged keeps it current later.
		updateCount();

		SharedPreferences prefs = SmartRoom03.getPrefs();
		twitter = new AsyncTwitterFactory(new ConfigurationBuilder().build()).getInstance();
		twitter.setOAuthConsumer(SmartRoom03.CONSUMER_KEY, SmartRoom03.CONSUMER_SECRET);
		// The client uses the title screen's consumer key and secret with the access token stored
		// in preferences.
		twitter.setOAuthAccessToken(new AccessToken(prefs.getString("oauth_token", ""),
				prefs.getString("oauth_token_secret", "")));
		twitter.addListener(new TweetStatusListener(this));

		showBanner(layout);
		setupIconAd();
		getWindow().getDecorView().setBackgroundColor(Color.BLACK);
	}
}
