/*
 * Callable run on CookieLoader's worker thread. It posts a CookieFetchRunnable to the main looper,
 * then blocks on a zero-permit semaphore. The wait ends when SdkLog.deliverCookies stores the
 * result in cookies and releases one permit.
 */
package ads;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;

final class CookieWaiter implements Callable {

	CookieLoader loader;
	final Semaphore lock;
	Map cookies;

	CookieWaiter(final CookieLoader loader) {
		this.loader = loader;
        // With zero permits, acquire blocks until the first release, and a release that comes
        // before acquire is not lost.
        this.lock = new Semaphore(0);
		this.cookies = null;
	}

	/**
	 * MainThreadでCookie取得処理を開始し、
	 * コールバックからロックが解放されるまで待機して結果を返す。
	 */
	private Map waitForCookies() {
		Handler handler = new Handler(this.loader.context.getMainLooper());
		handler.post(new CookieFetchRunnable(this));

		try {
            SdkLog.logDebug(CookieLoader.TAG, "lock");
			// If the thread is interrupted, the wait ends early and cookies is returned as it
			// stands, normally still null.
			this.lock.acquire();
		}
		catch (InterruptedException e) {
			SdkLog.logWarnWithCause(ErrorCode.ERR_UNEXPECTED, e);
		}

        SdkLog.logDebug(CookieLoader.TAG, "call");
		return this.cookies;
	}

	public final Object call() {
		return waitForCookies();
	}
}
