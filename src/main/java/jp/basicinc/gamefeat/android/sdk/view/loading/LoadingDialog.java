/*
 * Shows a loading indicator as a dialog: onCreate places a large centered spinner over a
 * background image inside one FrameLayout, then makes the window untitled and transparent.
 */
package jp.basicinc.gamefeat.android.sdk.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.b.d_2;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * ローディングを表示するためのダイアログUI
 */
public final class LoadingDialog extends Dialog {

	/**
	 * ダイアログを生成
	 * 
	 * @param context
	 *            Context
	 */
	public LoadingDialog(final Context context) {
		super(context);
	}
	
	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// FrameLayoutを作成
		final FrameLayout baseLayout = new FrameLayout(getContext());
		
		// 背景画像のImageViewを作成
		final ImageView loadingImageView = new ImageView(getContext());
		// Passing the context's resources lets the BitmapDrawable scale the result of d_2.a for
		// the screen density.
		loadingImageView.setImageDrawable(new BitmapDrawable(getContext().getResources(), d_2.a(getContext(), "gamefeat_bg_loading.png")));
		
		baseLayout.addView(loadingImageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		final ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
		
		final LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		
		// Index 1 puts the spinner after the image, so it draws on top; this relies on the image
		// already sitting at index 0.
		baseLayout.addView(progressBar, 1, layoutParams);
		
		setContentView(baseLayout);
		// The transparent background hides the default dialog frame, so only the image and spinner
		// show.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}
}
