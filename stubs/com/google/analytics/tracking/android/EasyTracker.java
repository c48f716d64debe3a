// Stand-in for Google Analytics' EasyTracker (v2): hands out the one in-memory Tracker.
package com.google.analytics.tracking.android;

public class EasyTracker {

	private static final Tracker tracker = new Tracker();

	public static Tracker getTracker() {
		return tracker;
	}
}
