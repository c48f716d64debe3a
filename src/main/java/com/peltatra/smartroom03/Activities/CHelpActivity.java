/*
 * Shows a three-page help viewer: a XibLayout built from the "helpviewcontroller" layout holds
 * close, next and previous buttons, a page label and a page image. Next and previous change
 * pageIndex within 0..2, swap the image for the current language, and call updatePage to refresh
 * the label and arrow visibility; close plays a sound and finishes.
 */
package com.peltatra.smartroom03.Activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.AdActivity;
import app.AppContext;
import app.XibLayout;
import com.peltatra.smartroom03.R;
import com.peltatra.smartroomSeries.scene.Document;
import com.peltatra.smartroomSeries.scene.Rect2;
import sound.SoundPlayer;
import xib.XibElement;

/**
 * Three-page help screen whose page images come from the language chosen by
 * Document.getLanguage.
 */
public class CHelpActivity extends AdActivity implements View.OnClickListener,
		ViewSwitcher.ViewFactory
{
	private boolean loaded = false;
	ImageButton closeButton = null;
	ImageButton nextButton = null;
	ImageButton prevButton = null;
	TextView pageLabel = null;
	private int pageIndex = 0;
	private int jpPages[] = { R.raw.graphic_interface_help_help_jp_01,
			R.raw.graphic_interface_help_help_jp_02,
			R.raw.graphic_interface_help_help_jp_03 };
	private int enPages[] = { R.raw.graphic_interface_help_help_en_01,
			R.raw.graphic_interface_help_help_en_02,
			R.raw.graphic_interface_help_help_en_03 };
	/**
	 * Row 0 is Japanese and row 1 English, so getLanguage must be 0 or 1. Both arrays need
	 * the same length, as the page count comes from jpPages.
	 */
	private int pagesByLanguage[][] = { jpPages, enPages };
	private ImageSwitcher pageSwitcher = null;
	private ImageView pageImage = null;
	private XibLayout helpView = null;

	/**
	 * Sets the label to "page/count" and hides the arrow that would leave the range. For example,
	 * pageIndex 2 shows "3/3" and hides next; pageIndex 1 shows both arrows, which also restores
	 * whichever one was hidden before.
	 */
	private void updatePage(final boolean playSound)
	{
		final int pageCount = jpPages.length;
		final String pageText = String.format("%d/%d", pageIndex + 1, pageCount);
		pageLabel.setText(pageText);
		if (pageIndex == 0)
		{
			prevButton.setVisibility(View.INVISIBLE);
		}
		else if (pageIndex == jpPages.length - 1)
		{
			nextButton.setVisibility(View.INVISIBLE);
		}
		else
		{
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
		if (playSound)
		{
			SoundPlayer.getInstance().playSoundIndex(8);
		}
	}

	/**
	 * @return image resource of the current page in the current language
	 */
	private int getPageImage()
	{
		final int currentLang = Document.getInstance().getLanguage();
		return pagesByLanguage[currentLang][pageIndex];
	}

	/**
	 * Factory for ImageSwitcher children: a fit-centered ImageView over a nearly opaque black
	 * background.
	 */
	@Override
	public View makeView()
	{
		final ImageView view = new ImageView(this);
		view.setBackgroundColor(0xF0000000);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setLayoutParams(new ImageSwitcher.LayoutParams(
				ImageSwitcher.LayoutParams.WRAP_CONTENT,
				ImageSwitcher.LayoutParams.WRAP_CONTENT));
		return view;
	}

	/**
	 * An ImageView tap also starts the layout's fade effect on it. Next and previous change the
	 * page only when it stays in range, so a tap at either end does nothing further.
	 */
	public void onClick(final View view)
	{
		if (view instanceof ImageView)
		{
			helpView.startFade((ImageView) view);
		}
		boolean update = false;
		if (view.equals(nextButton))
		{
			if (pageIndex < jpPages.length - 1)
			{
				pageIndex++;
				update = true;
			}
		}
		else if (view.equals(prevButton))
		{
			if (pageIndex > 0)
			{
				pageIndex--;
				update = true;
			}
		}
		else if (view.equals(closeButton))
		{
			SoundPlayer.getInstance().playSoundIndex(9);
			finish();
		}
		if (update)
		{
			pageImage.setImageResource(getPageImage());
			updatePage(true);
		}
	}

	/**
	 * The buttons and label are created before buildXibViews so the HelpViewMap can place them;
	 * the content is shifted down by 50s minus the device height correction.
	 */
	@Override
	public void onCreate(final Bundle b)
	{
		super.onCreate(b);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		helpView = new XibLayout(this);
		AppContext.getInstance().setCurrentController("helpviewcontroller");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
				);
		setContentView(helpView, params);
		closeButton = new ImageButton(this);
		closeButton.setOnClickListener(this);
		nextButton = new ImageButton(this);
		nextButton.setOnClickListener(this);
		prevButton = new ImageButton(this);
		prevButton.setOnClickListener(this);
		pageLabel = new TextView(this);
		final HelpViewMap viewMap = new HelpViewMap(this);
		final int topOffset = (int)(50.0f * XibLayout.computeScale()) - AppContext.getInstance().getHeightCorrection();
		helpView.buildXibViews("helpviewcontroller", viewMap, this, 0, topOffset);
		final boolean bannered = showBanner(helpView);
		assert (bannered);
		pageImage = new ImageView(this);
		final float pageRealWidth = 320.0f;
		final float pageRealHeight = 305.0f;
		final float pageRealX = 0.0f;
		final float pageRealY = 26.0f;
		final RelativeLayout.LayoutParams pageImageParams = XibLayout.createLayoutParams(
				pageRealWidth, pageRealHeight, 0.0f);
		final int pageImageX = (int) (XibLayout.toScreenX(pageRealX));
		final int pageImageYNormal = (int) (XibLayout.toScreenY(pageRealY));
		final int overlapScreenHeight = topOffset;
		final int offsetY = (int) XibLayout.getOffset().y;
		// When topOffset is larger than the layout's own vertical offset, the image is placed at
		// 26 scaled units below topOffset instead of the usual converted y, keeping it in line
		// with the shifted controls.
		final boolean verticalOverflow = (overlapScreenHeight > offsetY);
		final int pageImageY = verticalOverflow ? (int) (XibLayout.computeScale() * pageRealY)
				+ overlapScreenHeight
				: pageImageYNormal;
		pageImageParams.setMargins(pageImageX, pageImageY, 0, 0);
		helpView.addView(pageImage, pageImageParams);
		pageImage.setImageResource(getPageImage());
		final XibElement pageLabelInfo = new XibElement();
		final Rect2 boundsRect = new Rect2();
		boundsRect.setX(123.0f);
		boundsRect.setY(323.0f);
		boundsRect.setWidth(76.0f);
		boundsRect.setHeight(35.0f);
		pageLabelInfo.setShape(boundsRect);
		pageLabelInfo.setOutletName("TextPage");
		pageLabel.setGravity(Gravity.CENTER);
		pageLabel.setText("1/3");
		pageLabel.setTextColor(Color.BLACK);
		// Sets the label and arrows for page 0 without a sound, which hides the previous arrow.
		updatePage(false);
		setupIconAd();
		getWindow().getDecorView().setBackgroundColor(Color.BLACK);

	}
}
