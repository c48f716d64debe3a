/*
 * Fills a dialog button that needs a listener but no action; AlertDialog still closes the dialog
 * after the click.
 */
package com.peltatra.smartroom03.Activities;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Click listener with no action; the constructor argument is not kept.
 */
final class NoOpClickListener
implements DialogInterface.OnClickListener
{
	NoOpClickListener( final Context context)
	{
	}

	public final void onClick( final DialogInterface dialog, final int which)
	{
	}
}
