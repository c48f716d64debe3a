/*
 * Logging helpers that gate output on the platform log level and on IntentLauncher's switches, and
 * prefix each message with the calling class and method. Other helpers read manifest meta-data and
 * start AsyncTasks. An instance also acts as the completion hook of a cookie fetch: PageLoadClient
 * calls deliverCookies, which writes into the CookieWaiter reached through the held
 * CookieFetchRunnable and releases its semaphore.
 */
package ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public class SdkLog {

	/**
	 * Link back to the fetch whose CookieWaiter receives the cookies.
	 */
	final CookieFetchRunnable request;

	SdkLog(final CookieFetchRunnable fetcher) {
        this.request = fetcher;
	}

    /**
     * ログ出力が許可されている場合に、呼び出し元のクラス名とメソッド名を付けて出力する。
     * @return 出力したバイト数。出力しなかった場合は0
     */
	private static int printLog(final int priority, final String tag, String message, final Throwable throwable) {
		boolean isLoggable = false;
		switch(priority) {
			case Log.VERBOSE:
			case Log.DEBUG:
				// Verbose and debug output also needs the trace switch. Warn and error output
				// needs only the log switch and the tag's level.
				isLoggable = (Log.isLoggable(tag, priority) && IntentLauncher.isLogEnabled() && IntentLauncher.isTraceEnabled());
				break;
			default:
				isLoggable = (Log.isLoggable(tag, priority) && IntentLauncher.isLogEnabled());
				break;
		}

		if(isLoggable) {
			// A fixed frame depth picks the caller, which assumes the call arrives through exactly
			// one of the wrapper methods below. A different call depth names a different frame.
			final StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
			message = caller.getClassName() + "." + caller.getMethodName() + ":\n" + message;
			if(throwable != null) {
				// The throwable's full stack trace is appended after the message.
				message = message + '\n' + Log.getStackTraceString(throwable);
			}
			return Log.println(priority, tag, message);
		}

		return 0;
	}

	static int logWarning(final ErrorCode code) {
		return printLog(Log.WARN, "nend_SDK", code.describe(), null);
	}

	static int logWarningWithArg(final ErrorCode code, final String message) {
		return printLog(Log.WARN, "nend_SDK", code.describe(message), null);
	}

	static int logDebugError(final ErrorCode code, final Throwable throwable) {
		return printLog(Log.DEBUG, "nend_SDK", code.describe(), throwable);
	}

	static int logVerbose(final String message) {
		return printLog(Log.VERBOSE, "nend_SDK", message, null);
	}

	static int logDebug(final String tag, final String message) {
		return printLog(Log.DEBUG, tag, message, null);
	}

	static int logError(final String tag, final String message, final Throwable throwable) {
		return printLog(Log.ERROR, tag, message, throwable);
	}

	static int logWarningThrowable(final String message, final Throwable throwable) {
		return printLog(Log.WARN, "nend_SDK", message, throwable);
	}

	private static Bundle readMetaData(final Context context) {
		try {
			// Meta-data comes from the application's manifest entries; metaData is null when the
			// app declares none.
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		}
		catch (PackageManager.NameNotFoundException e) {
			SdkLog.logDebugError(ErrorCode.ERR_UNEXPECTED, e);
		}
		return null;
	}

	public static String getMetaString(final Context context, final String key, final String def) {
		Bundle metaData = readMetaData(context);
		// A key whose value is not a string reads as null here and falls back to def.
		if(metaData != null && metaData.getString(key) != null) {
			return metaData.getString(key);
		}
        return def;
	}

	public static boolean getMetaBoolean(final Context context, final String key, final boolean def) {
		Bundle metaData = readMetaData(context);
		if(metaData != null) {
			// getBoolean returns def both when the key is missing and when its value is not a
			// boolean.
			return metaData.getBoolean(key, def);
        }
		return def;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void executeTask(final AsyncTask task, final Object ... args) {
		try {
			// executeOnExecutor exists from HONEYCOMB on, and the thread pool lets tasks run side
			// by side instead of queuing. Older versions use plain execute.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
            }
			else {
                task.execute(args);
            }
		}
		catch (RejectedExecutionException e) {
			// A rejected task is only logged and never runs.
			SdkLog.logErrorWithCause(ErrorCode.ERR_UNEXPECTED, e);
		}
	}

	static int logErrorWithCause(final ErrorCode code, final Throwable th) {
		return printLog(Log.ERROR, "nend_SDK", code.describe(), th);
	}

	static int logWarnWithCause(final ErrorCode code, final Throwable th) {
		return printLog(Log.WARN, "nend_SDK", code.describe(), th);
	}

	static int logDebugMessage(final String message) {
		return printLog(Log.DEBUG, "nend_SDK", message, null);
	}

	static int logWarningTag(final String tag, final String message) {
		return printLog(Log.WARN, tag, message, null);
	}

    /**
     * 取得したcookieを待機中のタスクに渡し、ロックを解放する。
     * @param cookies 取得したcookie。失敗時はnull
     */
    public void deliverCookies(final Map cookies) {
        // Cookies are written before release, so the waiter reads this value once it wakes.
        this.request.fetcher.cookies = cookies;
        this.request.fetcher.lock.release();
		printLog(Log.DEBUG, CookieLoader.TAG, "unlock", null);
    }
}
