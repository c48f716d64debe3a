/*
 * Checks the state right after TestApp.boot(). The first dialog the app showed must be a
 * ProgressDialog that is no longer showing. Each named layout loader must exist in AppContext, the
 * Document must have a current scene, and the title buttons must have their expected visibility.
 * The test ends by printing a one-line summary of the title screen to the test log.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import app.AppContext;

import com.peltatra.smartroomSeries.scene.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SmartRoom03Test {

	/** Boot: a loading indicator until the six layouts and the room document are loaded, then the title buttons; more games only for ja_JP. */
	@Test
	public void bootShowsTitle() {
		SmartRoom03 title = TestApp.boot();
		// Index 0 assumes the loading indicator was the first dialog shown since boot;
		// ShadowDialog keeps shown dialogs in its list after they close, which is why isShowing()
		// can be checked here.
		Dialog loading = ShadowDialog.getShownDialogs().get(0);
		assertTrue(loading instanceof ProgressDialog);
		assertFalse("closed once the app can be used", loading.isShowing());
		for (String key : new String[] { "openglviewcontroller", "menuviewcontroller", "viewcontroller",
				"androidendviewcontroller", "helpviewcontroller", "tweetviewcontroller" }) {
			assertNotNull(key, AppContext.getInstance().getXibLoader(key));
		}
		assertNotNull(Document.getInstance().getCurrentScene());
		assertEquals(View.VISIBLE, title.startButton.getVisibility());
		assertEquals(View.VISIBLE, title.helpButton.getVisibility());
		assertEquals(View.VISIBLE, title.anotherGamesButton.getVisibility());
		assertEquals(View.VISIBLE, title.languageButton.getVisibility());
		// The more-games button is expected hidden under the locale the test runs with.
		assertEquals(View.INVISIBLE, title.moreGamesButton.getVisibility());
		System.out.println("Title screen: " + title.viewController.getChildCount() + " views; start, help,"
				+ " other games and language buttons shown; more games "
				+ (title.moreGamesButton.getVisibility() == View.VISIBLE ? "shown" : "hidden")
				+ "; language " + Document.getInstance().getLanguage()
				+ "; scene " + Document.getInstance().getCurrentSceneIndex());
	}
}
