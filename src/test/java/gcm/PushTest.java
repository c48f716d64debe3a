/*
 * Drives one push message end to end under Robolectric. The receive broadcast goes to
 * GCMBroadcastReceiver, which must start a service while it holds a wake lock. GCMIntentService
 * then handles that same intent and must release the lock. It must also post notification 1, whose
 * tap views the message URL.
 */
package gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/** A push message reaches GCMIntentService through the receiver, under a wake lock, and becomes a notification whose tap opens its URL. */
	@Test
	public void pushBecomesNotification() {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		// Extras are set for both the _en and _jp suffixes, so the result does not depend on which
		// suffix the handling code reads.
		for (String lang : new String[] { "_en", "_jp" }) {
			push.putExtra("mofu2msg_message" + lang, "New room!").putExtra("mofu2msg_title" + lang, "SmartRoom")
					.putExtra("mofu2msg_url" + lang, "http://games.example/new");
		}
		// onReceive is called directly and not through sendBroadcast. The service it starts is
		// only recorded by the shadow, not run, so the test runs it itself below.
		new GCMBroadcastReceiver().onReceive(app, push);
		Intent started = shadowOf(app).getNextStartedService();
		// This check has to come before the service runs, because the service is expected to
		// release the same lock.
		assertTrue("the receiver holds a wake lock", ShadowPowerManager.getLatestWakeLock().isHeld());
		// create() runs onCreate, and onHandleIntent is then called on the test thread. The work
		// therefore finishes before the next assert, with no IntentService worker thread.
		Robolectric.buildService(GCMIntentService.class, started).create().get().onHandleIntent(started);
		assertFalse("the service lets it go", ShadowPowerManager.getLatestWakeLock().isHeld());

		// getNotification returns null for any id other than the one posted, and the ticker check
		// would then fail with NullPointerException.
		Notification note = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
		assertEquals("New room!", note.tickerText);
		// The intent saved in the PendingIntent is the one a tap would send.
		Intent tap = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals("http://games.example/new", tap.getDataString());
	}
}
