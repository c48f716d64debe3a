/*
 * Runs the title screen: onCreate shows a progress dialog and starts three worker threads,
 * XibLoaderRunnable, RoomLoaderRunnable and WaitReadyTask, while startLatch and the document field
 * gate input until loading ends. Button clicks start or continue a game, open other screens or
 * toggle the language, and the back key raises a single exit dialog. A game result of 3 starts
 * Twitter sign-in with a request token kept in static fields, and onNewIntent saves the returned
 * callback URI and fetches the access token on another thread.
 */
package com.peltatra.smartroom03.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.AppContext;
import app.XibLayout;

import com.a.gl.AbstractRenderer;
import com.peltatra.smartroom03.GameRenderer;
import com.peltatra.smartroom03.TouchInput;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.SaveManager;

import java.util.concurrent.CountDownLatch;

import sound.SoundPlayer;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * タイトル画面(起動画面)のアクティビティです。レイアウト、ルーム、サウンドを別スレッドで読み込み、
 * 終わったらタイトルのボタンを表示します。
 */
public class SmartRoom03 extends AppContext implements View.OnClickListener, DialogInterface.OnClickListener {

	static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	/** Twitter の認証から戻るときの URI。マニフェストの intent-filter と合わせます。 */
	static final String CALLBACK_URL = "smartroom03://oauth";

	/**
	 * These fields are static so the client and request token outlive this activity instance, and
	 * each onCreate replaces the client.
	 */
	static Twitter twitter = null;
	static RequestToken requestToken = null;

	/** 表示中の終了ダイアログ */
	DialogInterface exitDialog = null;
	Dialog progressDialog = null;
	Handler mainHandler = null;
	Handler handler = null;
	ImageButton startButton = null;
	ImageButton helpButton = null;
	ImageButton anotherGamesButton = null;
	ImageButton moreGamesButton = null;
	ImageButton languageButton = null;
	TouchInput inputProxy = null;
	SoundPlayer soundPlayer = null;
	Document document = null;
	XibLayout viewController = null;
	/** レイアウトを読み終えたら 0 になります。 */
	final CountDownLatch startLatch = new CountDownLatch(1);

	/**
	 * レイアウトとルームを読み終えていれば true です。
	 */
	final boolean canInteract() {
		// Both must hold; the latch reaching 0 alone does not allow interaction while document is
		// null.
		return (0 == startLatch.getCount()) && (null != document);
	}

	final boolean isReady() {
		return !isFinishing();
	}

	/**
	 * タイトルの画面と広告の構築を始め、読み込み中の表示を閉じます。
	 */
	final void preloadCircle() {
		// PostInitTask runs on the calling thread before message 0 is queued to mainHandler, so
		// the screen is built before the loading dialog goes.
		new PostInitTask(this).run();
		mainHandler.sendEmptyMessage(0);
	}

	/**
	 * タイトルのボタンを表示または非表示にします。
	 */
	final void showCircleOnCenter(boolean visible) {
		new ViewRefreshRunnable(this, visible).run();
	}

	final void updateTweetButton(boolean enabled) {
	}

	final void clearGL() {
		AbstractRenderer renderer = AbstractRenderer.getInstance();
		// Without a renderer instance there is nothing to stop; destroy only switches the state to
		// TO_FINISH, and the GL resources are freed on a later frame.
		if (null != renderer) {
			((GameRenderer) renderer).destroy();
		}
	}

	/**
	 * 新しく始めるか、セーブデータを読んで始めます。どちらでもなければタイトルのボタンを戻します。
	 */
	final void startGame(boolean isNew, boolean isLoad) {
		if (isNew || isLoad) {
			SaveManager save = SaveManager.getInstance();
			// The save state is reset for both new and loaded games, so a load starts from a clean
			// state.
			save.reset();
			if (isLoad) {
				save.load(null, null);
			} else {
				// 前のゲームがどこで終わっても、新しいゲームは最初のシーンから始めます。
				Document.getInstance().setCurrentScene(11);
			}
			// Request code 100 starts the game activity; onActivityResult looks only at the result
			// code, not at this code.
			setGameActive(true);
			Intent intent = new Intent(this, CGameActivity.class);
			startActivityForResult(intent, 100);
		} else {
			showCircleOnCenter(true);
		}
	}

	private void showContinueDialog() {
		// The title buttons stay hidden while this dialog shows, and since it cannot be cancelled,
		// one of its three listeners decides what happens next.
		showCircleOnCenter(false);
		Document document = Document.getInstance();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(document.getMessage(195));
		builder.setPositiveButton(document.getMessage(196), new ReloadClickListener(this));
		builder.setNeutralButton(document.getMessage(197), new StartClickListener(this));
		builder.setNegativeButton(document.getMessage(177), new CancelClickListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		if (v instanceof ImageView) {
			viewController.startFade((ImageView) v);
		}
		// The fade applies to any image view first; then at most one branch handles the button,
		// and any other view only fades.
		if (v.equals(startButton)) {
			if (SaveManager.hasSavedData()) {
				showContinueDialog();
			} else {
				startGame(true, false);
			}
		} else if (v.equals(helpButton)) {
			startActivity(new Intent(this, CHelpActivity.class));
		} else if (v.equals(anotherGamesButton)) {
			startActivity(new Intent(this, CPeltatraGamesActivity.class));
		} else if (v.equals(moreGamesButton)) {
			startActivity(new Intent(this, jp.basicinc.gamefeat.android.sdk.view.GameFeatAppActivity.class)
					.putExtra("siteID", "YOUR_GAMEFEAT_SITE_ID"));
		} else if (v.equals(languageButton)) {
			// 0 日本語 / 1 英語
			Document document = Document.getInstance();
			// Subtracting from 1 swaps 0 and 1.
			document.setLanguage(1 - document.getLanguage());
		}
	}

	/**
	 * 終了ダイアログの OK: 後始末をしてから終了します。
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A new progress dialog is shown and the finish work is posted, so the dialog can appear
		// before FinishRunnable runs on the same thread.
		progressDialog = ProgressDialog.show(this, "", "");
		handler.post(new FinishRunnable(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Only the back key's down event is consumed; its up event and every other key go to the
		// default handling.
		if ((e.getAction() == KeyEvent.ACTION_DOWN) && (e.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			// A second back press while the dialog is up does nothing, because exitDialog is
			// non-null; the dialog can open again only after something resets that field.
			if (null == exitDialog) {
				Document document = Document.getInstance();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(document.getMessage(175));
				builder.setPositiveButton(document.getMessage(178), this);
				builder.setNegativeButton(document.getMessage(177), new ClearDialogListener(this));
				builder.setCancelable(false);
				exitDialog = builder.show();
			}
			return true;
		}
		return super.dispatchKeyEvent(e);
	}

	/**
	 * 2: タイトルに戻る。3: ツイートにはサインインが要るので、Twitter の認証ページを開きます。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The title buttons come back for any result, before the sign-in check.
		showCircleOnCenter(true);
		if (resultCode == 3) {
			try {
				// The request token goes into a static field for the later callback step; if
				// fetching it or opening the page throws, nothing else happens.
				requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL())));
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	/**
	 * Twitter の認証から戻った URI を保存し、アクセストークンの取得を別スレッドで始めます。
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri uri = intent.getData();
		// Only intents whose data starts with the callback URL are handled; others have no effect
		// beyond the superclass call.
		if ((null != uri) && uri.toString().startsWith(CALLBACK_URL)) {
			SharedPreferences.Editor editor = getPrefs().edit();
			editor.putString("intent_uri", uri.toString());
			// commit finishes writing before the thread below starts.
			editor.commit();
			// The counter is raised before the thread starts, in the same way as the tweet post in
			// CTweetActivity.
			getPendingCounter().incrementAndGet();
			new Thread(new OAuthTokenRunnable(this)).start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		handler = new Handler();
		// Both handlers are made here on the UI thread, before any worker thread starts.
		mainHandler = new DismissDialogHandler(this);
		// 設定は twitter4j のシステムプロパティ(twitter4j.restBaseURL など)から作るたびに読みます。
		twitter = new TwitterFactory(new ConfigurationBuilder().build()).getInstance();
		twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);

		startButton = new ImageButton(this);
		startButton.setOnClickListener(this);
		helpButton = new ImageButton(this);
		helpButton.setOnClickListener(this);
		anotherGamesButton = new ImageButton(this);
		anotherGamesButton.setOnClickListener(this);
		moreGamesButton = new ImageButton(this);
		moreGamesButton.setOnClickListener(this);
		languageButton = new ImageButton(this);
		languageButton.setOnClickListener(this);

		// レイアウト、ルームとサウンドを読み込み、両方が終わったらタイトルを表示します。それまでは読み込み中を表示します。
		progressDialog = ProgressDialog.show(this, "", "");
		new Thread(new XibLoaderRunnable(this)).start();
		new Thread(new RoomLoaderRunnable(this)).start();
		new Thread(new WaitReadyTask(this)).start();
		// プッシュ通知の登録(GCM とサーバ)
		new gcm.GcmRegistrar(this, null).startRegistration();
		getWindow().getDecorView().setBackgroundColor(Color.BLACK);
	}
}
