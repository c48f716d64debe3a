/*
 * Scales a 320 by 480 design to the screen width and centres it vertically, then adds one view per
 * element of a named layout at pixel positions from that scale and offset. Every static helper
 * re-reads the display metrics on each call, so it follows the current screen size.
 */
package app;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltatra.smartroomSeries.scene.Rect2;

import java.util.HashMap;

import speedbutton.ColorFilterAnimation;
import xib.XibElement;
import xib.XibLoader;

/**
 * xib レイアウト(320x480 単位のデザイン)を画面の大きさに合わせて並べるビューです。
 */
public class XibLayout extends RelativeLayout {

	public XibLayout(Context context) {
		super(context);
	}

	/**
	 * @return デザイン 1 単位あたりのピクセル数(画面幅 / 320)
	 */
	public static float computeScale() {
		DisplayMetrics metrics = AppContext.getInstance().getResources().getDisplayMetrics();
		return metrics.widthPixels / 320.0f;
	}

	/**
	 * @return 拡大した 320x480 のデザインを画面中央に置くときの左上の位置
	 */
	public static PointF getOffset() {
		DisplayMetrics metrics = AppContext.getInstance().getResources().getDisplayMetrics();
		float scale = computeScale();
		// The scale comes from the width, so the horizontal offset works out to 0; for example
		// 1080 by 1920 gives scale 3.375, a design height of 1620 and a vertical offset of 150.
		return new PointF((metrics.widthPixels - 320.0f * scale) / 2.0f,
				(metrics.heightPixels - 480.0f * scale) / 2.0f);
	}

	public static float toScreenX(float x) {
		return getOffset().x + x * computeScale();
	}

	public static float toScreenY(float y) {
		return getOffset().y + y * computeScale();
	}

	/**
	 * 幅と高さと余白をデザイン単位で受け取り、ピクセルのレイアウトパラメータを作ります。
	 */
	public static RelativeLayout.LayoutParams createLayoutParams(float width, float height, float margin) {
		float scale = computeScale();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * scale),
				(int) (height * scale));
		int m = (int) (margin * scale);
		params.setMargins(m, m, m, m);
		return params;
	}

	/**
	 * key のレイアウトの要素を順に並べます。outlets にある要素はそのビューを、ない要素は画像ビューを置きます。
	 * 上端は y と中央寄せのずれの大きい方です。
	 */
	public final void buildXibViews(String key, HashMap outlets, Context context, int x, int y) {
		XibLoader loader = AppContext.getInstance().getXibLoader(key);
		float scale = computeScale();
		PointF offset = getOffset();
		float top = (y > offset.y) ? y : offset.y;
		for (int i = 0; i < loader.count(); i++) {
			XibElement element = loader.getElement(i);
			// Whether outlets has a key for the element's outlet name decides between the caller's
			// own view and a new ImageView.
			View view = (View) outlets.get(element.getOutletName());
			if (view == null) {
				view = new ImageView(context);
			}
			String resource = element.getResourceName().toLowerCase();
			// An empty resource name leaves the view's image alone, and a name with no raw
			// resource gives id 0.
			if ((view instanceof ImageView) && (resource.length() > 0)) {
				ImageView image = (ImageView) view;
				image.setImageResource(ResourceIds.getResourceId(resource, "raw", context));
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setBackgroundColor(0);
			}
			Rect2 shape = element.getShape();
			RelativeLayout.LayoutParams params = createLayoutParams(shape.getWidth(), shape.getHeight(), 0.0f);
			// Size comes from createLayoutParams with no margin; the margins are then replaced so
			// the view sits at the offset plus x and the scaled shape position, measured from the
			// layout's top left.
			params.setMargins((int) (offset.x + x + shape.getX() * scale), (int) (top + shape.getY() * scale), 0, 0);
			addView(view, params);
		}
	}

	/**
	 * 押された画像を 1 秒間色付けします。
	 */
	public final void startFade(ImageView view) {
		ColorFilterAnimation animation = new ColorFilterAnimation();
		animation.setTarget(view);
		view.startAnimation(animation);
	}
}
