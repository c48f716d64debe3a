/*
 * Records the clear time and opens the end screen: reads save index 15, stores it in shared
 * preferences under sns_game_cleartime, then starts CEndActivity for a result with request code
 * 100.
 */
package com.peltatra.smartroom03.Activities;

import android.content.Intent;
import android.content.SharedPreferences;

import com.peltatra.smartroomSeries.scene.SaveManager;

final class GameEndRunnable
implements Runnable
{
	GameEndRunnable( final CGameActivity activity)
	{
	}

	public final void run()
	{
		int clear_time = SaveManager.getIndexValue(15);
		SharedPreferences pref = SmartRoom03.getPrefs();
		assert pref != null;
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("sns_game_cleartime", clear_time);
		// commit writes synchronously, so the clear time is stored before the end activity is
		// started.
		editor.commit();
		
		// end view
		CGameActivity activity = CGameActivity.getInstance();
		Intent intent = new Intent( activity, CEndActivity.class);
		activity.startActivityForResult( intent, 100);
	}
}
