// Stand-in for the nend SDK's intent and setting helper (ads.IntentLauncher): opens URLs, no advertising id, logging off.
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class IntentLauncher {

	static void openUrl(Context context, String url) {
		launch(context, url);
	}

	static String resolveId(Context context) {
		return "";
	}

	static void launch(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	static boolean isLogEnabled() {
		return false;
	}

	static boolean isTraceEnabled() {
		return false;
	}
}
