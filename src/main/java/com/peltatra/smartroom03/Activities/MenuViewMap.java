/*
 * Maps menu layout names to the activity's save, back-to-title and resume buttons.
 */
package com.peltatra.smartroom03.Activities;

import java.util.HashMap;

final class MenuViewMap
extends HashMap
{
	MenuViewMap( final CMenuActivity activity)
	{
		super();
		put("btnSave", activity.saveButton);
		put("btnBackToTitle", activity.titleButton);
		put("btnResume", activity.resumeButton);
	}
}
