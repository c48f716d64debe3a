/*
 * Maps help-screen layout names to the activity's close, next and previous buttons and page label.
 */
package com.peltatra.smartroom03.Activities;

import java.util.HashMap;

final class HelpViewMap
extends HashMap
{
	HelpViewMap( final CHelpActivity activity)
	{
		super();
		put("btnEnd", activity.closeButton);
		put("btnForward", activity.nextButton);
		put("btnBack", activity.prevButton);
		put("labelPage", activity.pageLabel);
	}
}
