/*
 * Handler that, on any message regardless of content, dismisses the activity's progress dialog and
 * then clears the field.
 */
package com.peltatra.smartroom03.Activities;

import android.os.Handler;
import android.os.Message;

final class DismissDialogHandler
extends Handler
{
	private SmartRoom03 activity;

	DismissDialogHandler( final SmartRoom03 activity)
	{
		super();
		this.activity = activity;
	}

	public final void handleMessage( final Message msg)
	{
		activity.progressDialog.dismiss();
		activity.progressDialog = null;
	}
}
