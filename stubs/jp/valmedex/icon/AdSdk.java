// Stand-in for the i-mobile SDK's settings and logging (jp.valmedex.icon.AdSdk): settings are ignored, messages go to android.util.Log.
package jp.valmedex.icon;

import android.util.Log;

final class AdSdk {

	private static final String TAG = "i-mobile SDK";
	private static final Logger logger = new Logger();

	static final class Logger {

		void warn(String tag, String message) {
			Log.w(tag, message);
		}

		void info(String tag, String message) {
			Log.i(tag, message);
		}

		void error(String tag, String message, Throwable e) {
			Log.e(tag, message, e);
		}
	}

	static Logger logger() {
		return logger;
	}

	static void setTesting(boolean testing) {
	}

	static void setSendId(boolean sendId) {
	}

	static void setForceLogging(boolean forceLogging) {
	}

	static void setHouseAdRandomDeliver(boolean random) {
	}

	static void debug(String message, Object view) {
		Log.d(TAG, message);
	}

	static void info(String message, Object view) {
		Log.i(TAG, message);
	}

	static void error(String message, Throwable e) {
		Log.e(TAG, message, e);
	}
}
