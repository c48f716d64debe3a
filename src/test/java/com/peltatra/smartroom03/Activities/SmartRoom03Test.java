package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import app.AppContext;

import com.peltatra.smartroomSeries.scene.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartRoom03Test {

	/** Boot: the six layouts and the room document are loaded and the title buttons show. */
	@Test
	public void bootShowsTitle() {
		SmartRoom03 title = TestApp.boot();
		for (String key : new String[] { "openglviewcontroller", "menuviewcontroller", "viewcontroller",
				"androidendviewcontroller", "helpviewcontroller", "tweetviewcontroller" }) {
			assertNotNull(key, AppContext.getInstance().getShapeByName(key));
		}
		assertNotNull(Document.getInstance().getCurrentScene());
		assertEquals(View.VISIBLE, title.startButton.getVisibility());
		assertEquals(View.VISIBLE, title.helpButton.getVisibility());
		assertEquals(View.VISIBLE, title.anotherGamesButton.getVisibility());
		assertEquals(View.VISIBLE, title.languageButton.getVisibility());
		System.out.println("Title screen: " + title.viewController.getChildCount() + " views; start, help,"
				+ " other games and language buttons shown; more games "
				+ (title.moreGamesButton.getVisibility() == View.VISIBLE ? "shown" : "hidden")
				+ "; language " + Document.getInstance().getBackgroundNumber()
				+ "; scene " + Document.getInstance().getCurrentSceneIndex());
	}
}
