/*
 * Maps three outlet names to the end activity's tweet, close and rate buttons, in the form that
 * XibLayout.buildXibViews takes as outlets.
 */
package com.peltatra.smartroom03.Activities;

import java.util.HashMap;

final class EndButtonMap
extends HashMap
{
	/**
	 * Keys are layout names; values are field values captured at construction.
	 */
	EndButtonMap( final CEndActivity activity)
	{
		super();
		put("btnTweet", activity.tweetButton);
		put("btnClose", activity.closeButton);
		put("btnRate", activity.rateButton);
	}
}
