/*
 * Text view that lowers its text size one unit at a time, from 20 down to no less than 9, until
 * the text fits the width inside the padding; it refits whenever the width changes.
 */
package jp.zalteren.ads;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

final class AutoResizeTextView extends TextView {

	private float minTextSize = 9f;
	private float maxTextSize = 20f;

	public AutoResizeTextView(Context context) {
		super(context);
	}

	private void fitTextToWidth(String text, int viewWidth) {
		if (viewWidth <= 0) {
			return;
		}

		int avail = viewWidth -
				getPaddingLeft() - getPaddingRight();

		float targetTextSize = maxTextSize;
		TextPaint textPaint = getPaint();
		setTextSize(targetTextSize);

		// Example: if 20 and 19 are too wide but 18 fits, sizes 20, 19 and 18 are set and
		// measured, and the final call sets 18 again. Reaching 9 stops without measuring, so the
		// text may still overflow at the minimum size.
		while (targetTextSize > minTextSize) {
			float w = textPaint.measureText(text);
			if (w <= avail) {
				break;
			}
			targetTextSize = targetTextSize - 1f;

			if (targetTextSize <= minTextSize) {
				targetTextSize = minTextSize;
				break;
			}
			setTextSize(targetTextSize);
		}
		setTextSize(targetTextSize);
	}

	public final void setFittedText(String text) {
		setTextSize(maxTextSize);
		super.setText(text);
		fitTextToWidth(text, getWidth());
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw) {
			fitTextToWidth(getText().toString(), w);
		}
	}
}
