/*
 * Maps title-screen layout names to the activity's start, help, another-games, more-games and
 * language buttons, read at construction time.
 */
package com.peltatra.smartroom03.Activities;

import java.util.HashMap;

final class MainViewMap
extends HashMap
{
	MainViewMap( final SmartRoom03 activity)
	{
		super();
		put("btnStart", activity.startButton);
		put("btnHelp", activity.helpButton);
		put("btnAnotherGames", activity.anotherGamesButton);
		put("btnMoreGames", activity.moreGamesButton);
		put("btnLanguage", activity.languageButton);
	}
}
