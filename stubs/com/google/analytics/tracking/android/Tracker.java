// Stand-in for Google Analytics' Tracker (v2): keeps the events sent as "category/action/label" in memory; nothing leaves the app.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {

	public final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public void sendEvent(String category, String action, String label, Long value) {
		// The value argument is dropped here; the real Tracker sends it with the event.
		events.add(category + "/" + action + "/" + label);
	}
}
