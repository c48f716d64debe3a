/*
 * Shows the in-game menu from the "menuviewcontroller" layout with three buttons. Title sets
 * result 2 and finishes, which makes CGameActivity pass the result on and restart its task; Resume
 * finishes with the default result; Save writes the game through SaveManager and keeps the menu
 * open.
 */
package com.peltatra.smartroom03.Activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.AdActivity;
import app.AppContext;
import app.XibLayout;
import com.peltatra.smartroomSeries.scene.SaveManager;
import sound.SoundPlayer;

public class CMenuActivity extends AdActivity implements View.OnClickListener
{
	ImageButton saveButton = null;
	ImageButton titleButton = null;
	ImageButton resumeButton = null;
	private XibLayout menuView = null;

	@Override
	public void onClick(final View view)
	{
		if (view instanceof ImageView)
		{
			menuView.startFade((ImageView) view);
		}
		// Result 2 makes CGameActivity restart its task. Resume leaves the default result, which
		// onActivityResult ignores.
		if (view.equals(titleButton))
		{
			SoundPlayer.playSound(9);
			super.setResult(2);
			finish();
		}
		else if (view.equals(resumeButton))
		{
			SoundPlayer.playSound(9);
			finish();
		}
		else if (view.equals(saveButton))
		{
			// Save saves and keeps the menu open.
			SoundPlayer.playSound(10);
			SaveManager.getInstance();
			boolean success = SaveManager.save();
			assert (success);
		}
	}

	/**
	 * The three buttons exist before buildXibViews so the MenuViewMap can place them. Their layout
	 * is shifted down by 50s minus the device height correction, the same shift the help screen
	 * uses.
	 */
	@Override
	public void onCreate(final Bundle b)
	{
		super.onCreate(b);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		menuView = new XibLayout(this);
		AppContext.getInstance().setCurrentController("menuviewcontroller");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
				);
		setContentView(menuView, params);
		titleButton = new ImageButton(this);
		titleButton.setOnClickListener(this);
		saveButton = new ImageButton(this);
		saveButton.setOnClickListener(this);
		resumeButton = new ImageButton(this);
		resumeButton.setOnClickListener(this);
		final MenuViewMap viewMap = new MenuViewMap(this);
		final float scale = XibLayout.computeScale();
		final String layoutName = "menuviewcontroller";
		final int baseY = (int) (50.0f * scale);
		final int styleHeightCorrection = AppContext.getInstance().getHeightCorrection();
		final int buttonRealY = baseY - styleHeightCorrection;
		menuView.buildXibViews(layoutName, viewMap, this, 0, buttonRealY);
		final boolean bannered = showBanner(menuView);
		assert (bannered);
		setupIconAd();
		getWindow().getDecorView().setBackgroundColor(Color.BLACK);
	}

}
