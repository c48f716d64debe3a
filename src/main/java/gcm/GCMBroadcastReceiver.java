/*
 * Receives GCM broadcasts and forwards them to GCMIntentService in this app's package through
 * WakefulBroadcastReceiver, which holds a wake lock while the service starts.
 */
package gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Hands a received GCM message to GCMIntentService.
 */
public class GCMBroadcastReceiver
        extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        // setComponent changes the received intent itself and returns it, so the message extras
        // reach the service unchanged.
        startWakefulService(context, intent.setComponent(comp));
    }
}
