/*
 * Every test here uses boot() to start the launcher activity, after granting the manifest's
 * permissions, and then to pump the main looper until the title is ready. Tests whose results
 * arrive from the app's own threads also call waitFor() directly.
 */
package com.peltatra.smartroom03.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a user does and waits on its threads while the main looper runs.
 */
public final class TestApp {

	private TestApp() {
	}

	/**
	 * Starts SmartRoom03 from the manifest's launcher intent and waits until its title buttons show. The
	 * permissions the manifest asks for are granted first, as a device grants them when the app is installed.
	 */
	public static SmartRoom03 boot() {
		Context context = RuntimeEnvironment.getApplication();
		try {
			// The requested list comes from the packaged manifest, so a permission added there is
			// granted here too; a missing package name fails the test.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError(e);
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() drives create, start, postCreate, resume and visible in that order before
		// returning.
		ActivityController<SmartRoom03> controller = Robolectric.buildActivity(SmartRoom03.class, launch).setup();
		final SmartRoom03 title = controller.get();
		waitFor(() -> title.startButton.getVisibility() == View.VISIBLE && title.viewController != null);
		return title;
	}

	/** Runs the main looper until the condition holds, for 20 s at most. */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Idling runs the main-thread messages queued so far, and the short sleep gives the
			// app's other threads time to progress before the next check.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// One more idle runs any messages posted in the same step that made the condition true.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
