/*
 * Checks the ads across the app's screens: which banner network the title chose and that every
 * later screen reuses it, the icon-ad row's layout and ids, an analytics event when flag 131 is
 * set, and the Japanese-locale offer wall with its link routing and error page. Each test boots
 * through TestApp.boot and moves between screens by clicking buttons and then building the
 * activities the shadows report as started, because Robolectric does not open them by itself.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.AdActivity;

import com.google.analytics.tracking.android.EasyTracker;
import com.peltatra.smartroomSeries.scene.SaveManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatAppActivity;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatAppChildActivity;
import jp.valmedex.icon.IconSettings;
import jp.valmedex.icon.IconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsScreensTest {

	/** The title picks a banner network; title, help, game, menu and end screens all show its banner. */
	@Test
	public void bannerOfChosenTypeOnEachScreen() {
		SmartRoom03 title = TestApp.boot();
		// The chosen class is read from the title and later compared by class, so the test passes
		// whichever of the three networks was picked.
		Class<?> type = title.adView.getClass();
		// The three banner classes the title may choose from; any other type fails the check even
		// if it shows.
		List<Class<?>> networks = Arrays.<Class<?>> asList(com.google.android.gms.ads.AdView.class,
				ads.AdView.class, jp.zalteren.ads.AdContainer.class);
		assertTrue(type.getName(), networks.contains(type));
		// The banner must sit directly in the title's viewController, not somewhere deeper in the
		// layout.
		assertSame(title.viewController, title.adView.getParent());

		title.helpButton.performClick();
		// Help is opened with startActivity and the game with startActivityForResult, so each is
		// read from a different shadow queue.
		assertBanner(type, Robolectric.buildActivity(CHelpActivity.class, shadowOf(title).getNextStartedActivity())
				.setup().get());
		title.startButton.performClick();
		CGameActivity game = Robolectric.buildActivity(CGameActivity.class,
				shadowOf(title).getNextStartedActivityForResult().intent).setup().get();
		assertBanner(type, game);
		// The menu is built from a fresh intent because no menu tap happens in this test.
		assertBanner(type, Robolectric.buildActivity(CMenuActivity.class, new Intent(game, CMenuActivity.class))
				.setup().get());
		// Running GameEndRunnable directly ends the game without playing it; the end screen is
		// then the activity the game started for a result.
		new GameEndRunnable(game).run();
		assertBanner(type, Robolectric.buildActivity(CEndActivity.class,
				shadowOf(game).getNextStartedActivityForResult().intent).setup().get());
	}

	/**
	 * Same banner class, attached to some parent, and laid out at exactly the height the screen
	 * reports from getBannerHeight.
	 */
	private static void assertBanner(Class<?> type, AdActivity screen) {
		assertSame(type, screen.adView.getClass());
		assertNotNull(screen.adView.getParent());
		assertEquals(screen.getBannerHeight(), screen.adView.getLayoutParams().height);
	}

	/** A finger's tap, dispatched through the screen's window, at the view's centre. */
	private static void fingerTap(Activity screen, View view) {
		// getLocationInWindow gives the view's top-left in window coordinates, which the decor
		// view expects; adding half the size aims at the centre, so a 100 by 40 view at (10, 400)
		// is tapped at (60, 420).
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The events go to the decor view rather than to the target, so any view lying on top of
		// it, such as the icon row, gets the touch first.
		screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 80 ms after the down, well short of a long press.
		screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
		// Idling the main looper runs the click handling that the up event posts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The icon-ad row takes only the room a screen leaves: a tap at the end screen's close button (which a
	 * banner-high row at the bottom covered) and one on the game's banner reach them; where there is room, the
	 * row shows its four icons, run by the controller of the manifest's partner id.
	 */
	@Test
	public void iconAdRowLeavesTheScreensTheirTaps() {
		SmartRoom03 title = TestApp.boot();
		CEndActivity end = EndScreenTest.endScreen(title);
		// The close button sits at the bottom of the end screen; the screen finishing proves the
		// icon row left that tap to it.
		fingerTap(end, end.closeButton);
		assertTrue(end.isFinishing());

		// The menu screen leaves room for the row, so there the row must be visible and its icons
		// laid out.
		IconView row = (IconView) GameDriver.find(Robolectric.buildActivity(CMenuActivity.class,
				new Intent(title, CMenuActivity.class)).setup().get().getWindow().getDecorView(), IconView.class);
		assertEquals(View.VISIBLE, row.getVisibility());
		// Icon children have ids 1 to the icon count, so each of ids 1 to 4 needs a non-zero
		// width.
		for (int icon = 1; icon <= 4; icon++) {
			assertTrue(row.findViewById(icon).getWidth() > 0);
		}
		// describe begins with the partner and media ids the row was built from: the first row
		// takes them from the manifest, the second from the arguments to create.
		assertTrue(row.describe(), row.describe().startsWith(",partnerId:12345,mediaId:121670,"));
		// Created with a count of 3, the row has children 1 to 3 and none with id 4, which ties
		// the count to the id range.
		IconView other = IconView.create(title, 777, 888, 3, new IconSettings());
		assertTrue(other.describe(), other.describe().startsWith(",partnerId:777,mediaId:888,"));
		assertNotNull(other.findViewById(3));
		assertNull(other.findViewById(4));

		title.startButton.performClick();
		CGameActivity game = Robolectric.buildActivity(CGameActivity.class,
				shadowOf(title).getNextStartedActivityForResult().intent).setup().get();
		final boolean[] touched = { false };
		// The listener records any touch that reaches the banner and returns true to consume it;
		// the assert then proves nothing on top, the icon row included, took the tap.
		game.adView.setOnTouchListener((v, e) -> touched[0] = true);
		fingerTap(game, game.adView);
		assertTrue("the game's banner", touched[0]);
	}

	/** Starting a game and reaching flag 131 (end of the opening) sends an analytics event. */
	@Test
	public void flag131IsTracked() {
		SmartRoom03 title = TestApp.boot();
		title.startButton.performClick();
		// Events from booting and starting are cleared first, so the list holds only what setFlag
		// sends.
		EasyTracker.getTracker().events.clear();
		// The flag is set directly through SaveManager rather than by playing the opening.
		SaveManager.setFlag(131, true);
		// Exactly one event is expected, so setting the flag must send it once and nothing else.
		assertEquals(Arrays.asList("check/flag/s00-OpenningEnd"), EasyTracker.getTracker().events);
	}

	/**
	 * In Japan, more games opens the offer wall for the site id; its links go to the child page, the market or the
	 * browser; a page that fails to load shows the app's error page.
	 */
	@Test
	public void moreGamesOpensOfferWall() throws Exception {
		// The default locale is process-wide, so it is saved here and restored in finally for the
		// tests that run later.
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.JAPAN);
		try {
			SmartRoom03 title = TestApp.boot();
			assertEquals(View.VISIBLE, title.moreGamesButton.getVisibility());
			assertEquals("Japanese messages in ja_JP", 0, com.peltatra.smartroomSeries.scene.Document.getInstance().getLanguage());
			title.moreGamesButton.performClick();
			Intent intent = shadowOf(title).getNextStartedActivity();
			assertEquals(GameFeatAppActivity.class.getName(), intent.getComponent().getClassName());
			GameFeatAppActivity wall = Robolectric.buildActivity(GameFeatAppActivity.class, intent).setup().get();
			// The wall's WebView is the first child of the activity's content frame.
			WebView web = (WebView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("siteID=YOUR_GAMEFEAT_SITE_ID"));
			// Links are routed by calling the client's callbacks directly; each started intent is
			// then read from the wall's shadow.
			WebViewClient client = shadowOf(web).getWebViewClient();

			// A detail link opens the child activity, with the full URL passed in its url extra.
			client.shouldOverrideUrlLoading(web, "https://www.adservice.example/api/v1/detail/7");
			Intent child = shadowOf(wall).getNextStartedActivity();
			assertEquals(GameFeatAppChildActivity.class.getName(), child.getComponent().getClassName());
			assertEquals("https://www.adservice.example/api/v1/detail/7", child.getStringExtra("url"));
			// A market link is passed on unchanged as the data of the next started intent.
			client.shouldOverrideUrlLoading(web, "market://details?id=com.example.other");
			assertEquals("market://details?id=com.example.other", shadowOf(wall).getNextStartedActivity().getDataString());
			// For a browser link, the percent-encoded url query value is decoded and becomes the
			// data of a new intent.
			client.shouldOverrideUrlLoading(web, "https://www.adservice.example/gfbrowser?url=http%3A%2F%2Fgames.example%2F");
			assertEquals("http://games.example/", shadowOf(wall).getNextStartedActivity().getDataString());

			// A page that fails to load gives way to the app's error page, whose links reload the wall or close it.
			String adUrl = shadowOf(web).getLastLoadedUrl();
			// onPageStarted shows a loading dialog, and its image must carry a decoded bitmap.
			client.onPageStarted(web, adUrl, null);
			ImageView loading = (ImageView) GameDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
					ImageView.class);
			assertNotNull("the loading image", ((BitmapDrawable) loading.getDrawable()).getBitmap());
			// A load error replaces the page with the error asset bundled in the app.
			client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", adUrl);
			assertEquals("file:///android_asset/gamefeat_error.html", shadowOf(web).getLastLoadedUrl());
			Scanner page = new Scanner(wall.getAssets().open("gamefeat_error.html"), "UTF-8");
			// The first two href values in the asset are taken in order as the retry link and the
			// close link; either becomes null if the asset has fewer links.
			String retry = page.findWithinHorizon("href=\"([^\"]*)\"", 0) == null ? null : page.match().group(1);
			String close = page.findWithinHorizon("href=\"([^\"]*)\"", 0) == null ? null : page.match().group(1);
			page.close();
			// Retry reloads the last ad URL and leaves the wall open; close then finishes it.
			client.shouldOverrideUrlLoading(web, retry);
			assertEquals(adUrl, shadowOf(web).getLastLoadedUrl());
			assertFalse(wall.isFinishing());
			client.shouldOverrideUrlLoading(web, close);
			assertTrue(wall.isFinishing());
		} finally {
			Locale.setDefault(saved);
		}
	}
}
