/*
 * Checks AdBannerLayout's bitmap handling by feeding ImageLoadCallback bitmaps directly, on the
 * test thread and without a download. Each new load must recycle the previous bitmap and show the
 * new one. The text follows the setTextVisible flag, and clear must recycle the last bitmap and
 * empty both the icon and the text.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import jp.basicinc.gamefeat.android.sdk.network.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBannerLayoutTest {

	/**
	 * A banner shows each loaded icon (recycling the one before) with its text or, with text hidden, none; clear
	 * empties it.
	 */
	@Test
	public void bannerShowsLoadedIconAndClears() {
		AdBannerLayout banner = new AdBannerLayout(RuntimeEnvironment.getApplication(), new AdsManager());
		// The banner is laid out first, so its children have a size before any image arrives.
		banner.layout(0, 0, 500, 100);
		// Child 0 is taken to be the icon and child 1 the text. A change in the banner's child
		// order breaks these casts with ClassCastException.
		ImageView icon = (ImageView) banner.getChildAt(0);
		TextView text = (TextView) banner.getChildAt(1);

		new ImageLoadCallback(banner, "おすすめ").onImageLoaded(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
		Bitmap first = banner.bitmap;
		assertSame(first, ((BitmapDrawable) icon.getDrawable()).getBitmap());
		assertEquals("おすすめ", text.getText().toString());

		banner.setTextVisible(false);
		new ImageLoadCallback(banner, "おすすめ").onImageLoaded(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
		// A recycled first bitmap shows the banner releases the old image as soon as its
		// replacement is shown.
		assertTrue(first.isRecycled());
		assertSame(banner.bitmap, ((BitmapDrawable) icon.getDrawable()).getBitmap());
		assertEquals("", text.getText().toString());

		// Text is turned back on, so clear is shown to empty text that was really set.
		banner.setTextVisible(true);
		new ImageLoadCallback(banner, "おすすめ").onImageLoaded(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
		// banner.bitmap is read before clear, so the recycled check does not depend on what clear
		// leaves in that field.
		Bitmap last = banner.bitmap;
		banner.clear();
		assertTrue(last.isRecycled());
		assertNull(icon.getDrawable());
		assertEquals("", text.getText().toString());
	}
}
