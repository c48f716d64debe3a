/*
 * Drives the help screen reached from the title. The test boots the app, taps help, takes the help
 * activity that was started and turns its pages. After each tap it checks the "n/3" label, the raw
 * image shown and which arrow buttons are visible. page() and assertPage() are shared helpers, and
 * TitleScreenTest also uses page() to check the Japanese help pages.
 */
package com.peltatra.smartroom03.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltatra.smartroom03.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

	/** The help page image: the one plain ImageView of the help layout. */
	static ImageView page(CHelpActivity help) {
		// The content frame's first child is taken as the inflated help layout; the cast fails if
		// that child is not a ViewGroup.
		ViewGroup layout = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			// The exact class is compared, so any subclass of ImageView in the layout is skipped,
			// and only the first plain ImageView is returned.
			if (layout.getChildAt(i).getClass() == ImageView.class) {
				return (ImageView) layout.getChildAt(i);
			}
		}
		throw new AssertionError("no page image");
	}

	private static void assertPage(CHelpActivity help, String label, int image, int prev, int next) {
		assertEquals(label, help.pageLabel.getText().toString());
		assertEquals(image, TitleScreenTest.shownResource(page(help)));
		assertEquals(prev, help.prevButton.getVisibility());
		assertEquals(next, help.nextButton.getVisibility());
	}

	/** Help: next and previous turn the pages of the chosen language with "n/3"; close ends the screen. */
	@Test
	public void helpPagesTurnAndClose() {
		SmartRoom03 title = TestApp.boot();
		title.helpButton.performClick();
		CHelpActivity help = TitleScreenTest.open(title, CHelpActivity.class);
		assertPage(help, "1/3", R.raw.graphic_interface_help_help_en_01, View.INVISIBLE, View.VISIBLE);
		help.nextButton.performClick();
		assertPage(help, "2/3", R.raw.graphic_interface_help_help_en_02, View.VISIBLE, View.VISIBLE);
		help.nextButton.performClick();
		assertPage(help, "3/3", R.raw.graphic_interface_help_help_en_03, View.VISIBLE, View.INVISIBLE);
		// From page 3, two taps go back to page 1, where the previous arrow hides again and the
		// next arrow shows.
		help.prevButton.performClick();
		help.prevButton.performClick();
		assertPage(help, "1/3", R.raw.graphic_interface_help_help_en_01, View.INVISIBLE, View.VISIBLE);
		help.closeButton.performClick();
		assertTrue(help.isFinishing());
	}
}
