/*
 * Builds a CookieLoader from an api key and a user id, runs one CookieFetchRunnable directly on
 * the test thread, and checks the URL that the loader's WebView last loaded.
 */
package ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieFetchTest {

	/** The cookie page, which gets the api key and the user and advertising ids, is fetched over https. */
	@Test
	public void cookieFetchUsesHttps() {
		CookieLoader loader = new CookieLoader(RuntimeEnvironment.getApplication(),
				new Uri.Builder().appendQueryParameter("apikey", "key").appendQueryParameter("uid", "user"));
		new CookieFetchRunnable(new CookieWaiter(loader)).run();
		String url = shadowOf(loader.webView).getLastLoadedUrl();
		// Only the prefix up to the api key is fixed; the parameters after it are left unchecked,
		// so their order does not matter.
		assertTrue(url, url.startsWith("https://di.nend.net/di_sdk.php?apikey=key&"));
	}
}
