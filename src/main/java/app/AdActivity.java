package app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.peltatra.smartroom03.AdsType;
import com.peltatra.smartroom03.ItemTable;

import java.util.Random;

/**
 * 広告を表示する画面の基底アクティビティです。バナー、アイコン広告、イベント計測と画面の寸法を扱います。
 */
public class AdActivity extends Activity {

	/** 選択中の広告種類 */
	private static AdsType adsType = AdsType.ADSTYPE_NONE;

	/** 表示中のバナー。まだ表示していなければ null です。 */
	public View adView = null;

	public static float getDensity() {
		return AppContext.getInstance().getResources().getDisplayMetrics().density;
	}

	public static void trackEvent(String category, String action, String label) {
	}

	public static void setAdsType(AdsType type) {
		adsType = type;
	}

	/**
	 * ADSTYPE_NONE 以外の広告種類から一つを選びます。
	 */
	public static void pickRandomAdsType() {
		AdsType[] types = AdsType.values();
		setAdsType(types[1 + new Random().nextInt(types.length - 1)]);
	}

	/**
	 * @return バナーを表示したら true
	 */
	public boolean showBanner(ViewGroup parent) {
		return false;
	}

	public void setupIconAd() {
	}

	public void setIconAdListener(Activity listener) {
	}

	/**
	 * バナーの高さ(50 単位)をピクセルで返します。
	 */
	public int getBannerHeight() {
		return (int) (50.0f * XibLayout.computeScale());
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * @return 画面に拡大した GL 領域(320 単位)の幅のピクセル数。スワイプの長さの基準です。
	 */
	public float getMagnifyScale() {
		return ItemTable.viewWidth * XibLayout.computeScale();
	}

	/**
	 * @return 画面に拡大した GL 領域(268 単位)の高さのピクセル数。スワイプの長さの基準です。
	 */
	public float getMagnifyOffset() {
		return ItemTable.viewHeight * XibLayout.computeScale();
	}
}
