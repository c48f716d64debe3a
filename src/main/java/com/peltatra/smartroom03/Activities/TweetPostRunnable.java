/*
 * Captures a dialog's title, message, button text and fallback text at construction and passes
 * them to the tweet activity's showDialog when run, so the text is fixed now and shown later.
 */
package com.peltatra.smartroom03.Activities;

final class TweetPostRunnable
implements Runnable
{
	private CTweetActivity activity;
	private final String title;
	private final String message;
	private final String buttonText;
	private final String fallbackText;

	TweetPostRunnable( final CTweetActivity activity, final String title, final String message, final String buttonText, final String fallbackText)
	{
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
		this.fallbackText = fallbackText;
	}

	public final void run()
	{
		activity.showDialog(title, message, buttonText, fallbackText);
	}
}
