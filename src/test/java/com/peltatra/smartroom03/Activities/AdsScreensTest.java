package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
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
		Class<?> type = title.adView.getClass();
		List<Class<?>> networks = Arrays.<Class<?>> asList(com.google.android.gms.ads.AdView.class,
				ads.AdView3.class, jp.zalteren.ads.AdContainer.class);
		assertTrue(type.getName(), networks.contains(type));
		assertSame(title.viewController, title.adView.getParent());

		title.helpButton.performClick();
		assertBanner(type, Robolectric.buildActivity(CHelpActivity.class, shadowOf(title).getNextStartedActivity())
				.setup().get());
		title.startButton.performClick();
		CGameActivity game = Robolectric.buildActivity(CGameActivity.class,
				shadowOf(title).getNextStartedActivityForResult().intent).setup().get();
		assertBanner(type, game);
		assertBanner(type, Robolectric.buildActivity(CMenuActivity.class, new Intent(game, CMenuActivity.class))
				.setup().get());
		new GameEndRunnable(game).run();
		assertBanner(type, Robolectric.buildActivity(CEndActivity.class,
				shadowOf(game).getNextStartedActivityForResult().intent).setup().get());
	}

	private static void assertBanner(Class<?> type, AdActivity screen) {
		assertSame(type, screen.adView.getClass());
		assertNotNull(screen.adView.getParent());
		assertEquals(screen.getBannerHeight(), screen.adView.getLayoutParams().height);
	}

	/** The title shows the icon-ad row at the bottom of the screen. */
	@Test
	public void iconAdRowOnTitle() {
		SmartRoom03 title = TestApp.boot();
		ViewGroup content = (ViewGroup) title.findViewById(android.R.id.content);
		IconView row = null;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof IconView) {
				row = (IconView) content.getChildAt(i);
			}
		}
		assertNotNull(row);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) row.getLayoutParams()).gravity);
	}

	/** Starting a game and reaching flag 131 (end of the opening) sends an analytics event. */
	@Test
	public void flag131IsTracked() {
		SmartRoom03 title = TestApp.boot();
		title.startButton.performClick();
		EasyTracker.getTracker().events.clear();
		SaveManager.setFlag(131, true);
		assertEquals(Arrays.asList("check/flag/s00-OpenningEnd"), EasyTracker.getTracker().events);
	}

	/**
	 * In Japan, more games opens the offer wall for the site id; its links go to the child page, the market or the
	 * browser; a page that fails to load shows the app's error page.
	 */
	@Test
	public void moreGamesOpensOfferWall() throws Exception {
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.JAPAN);
		try {
			SmartRoom03 title = TestApp.boot();
			assertEquals(View.VISIBLE, title.moreGamesButton.getVisibility());
			assertEquals("Japanese messages in ja_JP", 0, com.peltatra.smartroomSeries.scene.Document.getInstance().getBackgroundNumber());
			title.moreGamesButton.performClick();
			Intent intent = shadowOf(title).getNextStartedActivity();
			assertEquals(GameFeatAppActivity.class.getName(), intent.getComponent().getClassName());
			GameFeatAppActivity wall = Robolectric.buildActivity(GameFeatAppActivity.class, intent).setup().get();
			WebView web = (WebView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
			assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("siteID=YOUR_GAMEFEAT_SITE_ID"));
			WebViewClient client = shadowOf(web).getWebViewClient();

			client.shouldOverrideUrlLoading(web, "https://www.adservice.example/api/v1/detail/7");
			Intent child = shadowOf(wall).getNextStartedActivity();
			assertEquals(GameFeatAppChildActivity.class.getName(), child.getComponent().getClassName());
			assertEquals("https://www.adservice.example/api/v1/detail/7", child.getStringExtra("url"));
			client.shouldOverrideUrlLoading(web, "market://details?id=com.example.other");
			assertEquals("market://details?id=com.example.other", shadowOf(wall).getNextStartedActivity().getDataString());
			client.shouldOverrideUrlLoading(web, "https://www.adservice.example/gfbrowser?url=http%3A%2F%2Fgames.example%2F");
			assertEquals("http://games.example/", shadowOf(wall).getNextStartedActivity().getDataString());

			// A page that fails to load gives way to the app's error page, whose links reload the wall or close it.
			String adUrl = shadowOf(web).getLastLoadedUrl();
			client.onPageStarted(web, adUrl, null);
			ImageView loading = (ImageView) GameDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
					ImageView.class);
			assertNotNull("the loading image", ((BitmapDrawable) loading.getDrawable()).getBitmap());
			client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", adUrl);
			assertEquals("file:///android_asset/gamefeat_error.html", shadowOf(web).getLastLoadedUrl());
			Scanner page = new Scanner(wall.getAssets().open("gamefeat_error.html"), "UTF-8");
			String retry = page.findWithinHorizon("href=\"([^\"]*)\"", 0) == null ? null : page.match().group(1);
			String close = page.findWithinHorizon("href=\"([^\"]*)\"", 0) == null ? null : page.match().group(1);
			page.close();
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
