/*
 * Applies title-screen visibility from the ViewRefreshRunnable flag: the start, another-games and
 * language buttons become VISIBLE or INVISIBLE together.
 */
package com.peltatra.smartroom03.Activities;

import android.view.View;

import java.util.Locale;

import com.peltatra.smartroomSeries.scene.SaveManager;

final class ViewVisibilityRunnable
implements Runnable
{
	private ViewRefreshRunnable state;

	ViewVisibilityRunnable( final ViewRefreshRunnable state)
	{
		this.state = state;
	}

	public final void run()
	{
		int visibility = View.INVISIBLE;
		if( state.visible )
		{
			visibility = View.VISIBLE;
		}
		if( state.visible )
		{
			state.activity.canInteract();
		}
		state.activity.startButton.setVisibility(visibility);
		state.activity.anotherGamesButton.setVisibility(visibility);
		state.activity.languageButton.setVisibility(visibility);
		if( state.visible )
		{
			SaveManager save = SaveManager.getInstance();
			save.hasSavedData();
		}
		// The more-games button ignores the flag: it is visible only when the default locale
		// equals Locale.JAPAN (ja_JP), so a plain ja locale without a country keeps it hidden.
		visibility = View.INVISIBLE;
		if( Locale.JAPAN.equals( Locale.getDefault()) )
		{
			visibility = View.VISIBLE;
		}
		state.activity.moreGamesButton.setVisibility(visibility);
	}
}
