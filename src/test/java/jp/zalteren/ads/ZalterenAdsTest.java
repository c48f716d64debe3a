/*
 * Checks two ZalteRen behaviours under Robolectric. A click request that fails must still reach
 * ClickListener and hide the container's progress view. AutoResizeTextView must refit already
 * shrunk text when its view widens, so that it still fits the new width.
 */
package jp.zalteren.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ZalterenAdsTest {

	/** A click whose request fails (nothing listens at the click URL) still ends: its progress view is hidden. */
	@Test
	public void failedClickRequestEndsTheClick() throws Exception {
		AdContainer container = new AdContainer(RuntimeEnvironment.getApplication());
		container.progressView.setVisibility(View.VISIBLE);
		// The first arguments are null, so the test relies on the failure path not using them.
		HttpClickResultHandler handler = new HttpClickResultHandler(null, Looper.getMainLooper(), new ClickListener(container));
		// Port 9 on the loopback address is the discard port, where normally nothing listens, so
		// the connection fails. run() is called directly, so the request ends on the test thread.
		new ClickRequestThread(null, new ClickRedirectHandler(null, handler), "http://127.0.0.1:9/click").run();
		// Whatever the handler sends to the main looper waits there until idle() runs it, so the
		// visibility check must come after this.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, container.progressView.getVisibility());
	}

	/** Text shrunk to fit a narrow view is fitted again when the view widens, and still fits the new width. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shrunkTextFitsAWiderView() {
		String text = "ZalteRen のおすすめアプリ";
		AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication());
		view.setTextSize(20f);
		// full is the unshrunk width at size 20f. The two layouts give 60% and then 80% of it; for
		// full = 500 that is 300 px and then 400 px.
		int full = (int) view.getPaint().measureText(text);
		view.setFittedText(text);
		view.layout(0, 0, full * 6 / 10, 40);
		view.layout(0, 0, full * 8 / 10, 40);
		// The message shows the measured width against the limit when the text no longer fits.
		assertTrue(view.getPaint().measureText(text) + " > " + full * 8 / 10,
				view.getPaint().measureText(text) <= full * 8 / 10);
	}
}
