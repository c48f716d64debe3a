/*
 * As a global-layout callback, this recomputes on every pass the vertical span used by the
 * content's other views that draw, then sizes and anchors the row in the larger gap. The top and
 * bottom fields are reset at the start of each pass and then filled by the recursive walk in
 * addUsedRange.
 */
package app;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * レイアウトのたびに、アイコン広告の行を画面のビューが使っていない上端か下端の余白(広い方)に置きます。
 * 行はバナーより高くならず、余白がなければ表示しません。
 */
final class IconAdPlacer implements ViewTreeObserver.OnGlobalLayoutListener {

	private final AdActivity activity;
	private final View row;
	/** 画面のビューが使っている範囲の上端と下端(content の中の y) */
	private int top;
	private int bottom;

	IconAdPlacer(AdActivity activity, View row) {
		this.activity = activity;
		this.row = row;
	}

	@Override
	public void onGlobalLayout() {
		ViewGroup content = (ViewGroup) row.getParent();
		int[] origin = new int[2];
		content.getLocationInWindow(origin);
		top = content.getHeight();
		bottom = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) != row) {
				addUsedRange(content.getChildAt(i), origin[1]);
			}
		}
		int above = top;
		int below = content.getHeight() - bottom;
		// Example: gaps of 40 above and 120 below with a 100-pixel banner give a 100-pixel row at
		// the bottom, and equal gaps also go to the bottom.
		int height = Math.min(activity.getBannerHeight(), Math.max(above, below));
		int gravity = (below >= above) ? Gravity.BOTTOM : Gravity.TOP;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) row.getLayoutParams();
		// Params are set only when they change, because setLayoutParams requests a new layout,
		// which would call this listener again.
		if ((height > 0) && ((params.height != height) || (params.gravity != gravity))) {
			params.height = height;
			params.gravity = gravity;
			row.setLayoutParams(params);
		}
		// If the other views cover the whole content, both gaps are 0 and the row is hidden.
		int visibility = (height > 0) ? View.VISIBLE : View.GONE;
		if (row.getVisibility() != visibility) {
			row.setVisibility(visibility);
		}
	}

	/**
	 * 何かを描くビューの範囲を加えます。背景のないレイアウトはその子を見ます。空の View(余白)と高さのないビューは
	 * 何も加えません。
	 */
	private void addUsedRange(View view, int originY) {
		if (view.getVisibility() == View.GONE) {
			return;
		}
		if ((view instanceof ViewGroup) && (((ViewGroup) view).getChildCount() > 0) && (view.getBackground() == null)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				addUsedRange(group.getChildAt(i), originY);
			}
		} else if ((view.getClass() != View.class) && (view.getHeight() > 0)) {
			int[] at = new int[2];
			view.getLocationInWindow(at);
			top = Math.min(top, at[1] - originY);
			bottom = Math.max(bottom, at[1] - originY + view.getHeight());
		}
	}
}
