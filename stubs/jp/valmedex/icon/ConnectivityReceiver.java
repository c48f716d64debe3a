// Stand-in for the i-mobile SDK's connectivity receiver (jp.valmedex.icon.ConnectivityReceiver); ignores the broadcast.
package jp.valmedex.icon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConnectivityReceiver extends BroadcastReceiver {

	ConnectivityReceiver(IconView view) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
