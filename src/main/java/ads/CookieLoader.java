/*
 * Obtains the SDK's cookies. It first checks the CookieManager store; when none are found, it
 * blocks a worker thread while a WebView on the main thread loads the cookie endpoint. readCookies
 * is the shared parser, used both for the cache check and by PageLoadClient once the page
 * finishes. The webView field is shared: CookieFetchRunnable sets it, and PageLoadClient destroys
 * and clears it.
 */
package ads;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class CookieLoader {
	static final String TAG = CookieLoader.class.getSimpleName();
	
	WebView webView;
	Uri uri;
	final Context context;

	CookieLoader(final Context context, final Uri.Builder uri) {
		this.context = context;
		this.uri = uri.build();
	}

	/**
	 * CookieManagerで保持されているCookieのうち、SDKが発行したものを取得する。
	 * 該当するcookieがない場合は空のmapを返す。
	 * @return 取得したcookie
	 */
	static Map readCookies() {
		Map cookies = new HashMap();

		CookieManager manager = CookieManager.getInstance();
		// Only the cookies visible to this fixed endpoint URL are read.
		String allCookies = manager.getCookie("https://di.nend.net/di_sdk.php");
		if(!TextUtils.isEmpty(allCookies)) {
			String[] splitCookies = allCookies.split(";");
			for(String raw : splitCookies) {
				if(!TextUtils.isEmpty(raw)) {
					SdkLog.logDebug(TAG, raw);
                    // Only name=value pairs with exactly two parts and the SDK prefix are kept. An
                    // entry such as "k=v=w" splits into three parts and is skipped.
                    final String[] cookie = raw.trim().split("=");
                    if(2 == cookie.length && cookie[0].startsWith("nendduu_")) {
                        cookies.put(cookie[0], cookie[1]);
                    }
				}
			}
		}

		return cookies;
	}

	final Map loadCookies() {
        // createInstance must come before getInstance, which otherwise throws.
        CookieSyncManager.createInstance(this.context);
        CookieSyncManager.getInstance().startSync();

        CookieManager manager = CookieManager.getInstance();
		// Expired entries are removed first so that they do not count as a cache hit.
		manager.removeExpiredCookie();

		Map cookies = null;
		if(CookieManager.getInstance().hasCookies()) {
            cookies = readCookies();
        }

		if(cookies == null || cookies.isEmpty()) {
			// The fallback blocks on future.get while the WebView work is posted to the main
			// looper. Waiting on the main thread would therefore never return, so the call throws
			// instead.
			if(Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Do not call on MainThread!!!");
			}

			// A new single-thread executor is made for each call and shut down in finally, whether
			// or not the wait succeeds.
			ExecutorService executor = Executors.newSingleThreadExecutor();
			final Future<Map> future = executor.submit(new CookieWaiter(this));

			try {
				return future.get();
			}
			catch (Exception e) {
				// Any failure of the wait, including interruption, falls through to the null
				// return below.
				SdkLog.logWarnWithCause(ErrorCode.ERR_UNEXPECTED, e);
			}
			finally {
				executor.shutdown();
			}
		}
		else {
			SdkLog.logDebug(TAG, "cache hit");
			return cookies;
		}

		// Reached only after a failed wait. The WebView route can also yield null through
		// future.get when the page load errors, so callers must handle null as well as an empty
		// map.
		return null;
	}
}
