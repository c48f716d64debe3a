/*
 * Maps tweet-screen layout names to the activity's send button, character count view, input field
 * and suffix text.
 */
package com.peltatra.smartroom03.Activities;

import java.util.HashMap;

final class TweetViewMap
extends HashMap
{
	TweetViewMap( final CTweetActivity activity)
	{
		super();
		put("btnTweet", activity.sendButton);
		put("lblCountOfText", activity.countView);
		put("textFieldEdit", activity.inputText);
		put("textFix", activity.suffixText);
	}
}
