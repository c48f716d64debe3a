// Stand-in for the i-mobile SDK's ad view base (jp.valmedex.icon.BaseAdView): a RelativeLayout with the helpers IconView calls.
package jp.valmedex.icon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

public abstract class BaseAdView extends RelativeLayout {

	BaseAdView(Context context) {
		super(context);
	}

	GradientDrawable createHighlightDrawable() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(0x40ffffff);
		return drawable;
	}

	void setUp() {
	}

	boolean hasPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public abstract void setPaused(boolean paused);

	public abstract boolean startByClient();

	abstract void showAd();

	abstract void onClose();

	public abstract String describe();
}
