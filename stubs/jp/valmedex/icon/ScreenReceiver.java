// Stand-in for the i-mobile SDK's screen on/off receiver (jp.valmedex.icon.ScreenReceiver); ignores the broadcast.
package jp.valmedex.icon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {

	ScreenReceiver(IconView view) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
