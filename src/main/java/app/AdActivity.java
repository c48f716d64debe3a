/*
 * Serves as the base activity for screens that show ads. One static ad type, set directly or at
 * random, decides which banner showBanner builds. The banner height, the icon row height and the
 * scaled GL sizes all derive from XibLayout.computeScale. getDensity goes through
 * AppContext.getInstance(), so it needs AppContext.onCreate to have run.
 */
package app;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.peltatra.smartroom03.AdsType;
import com.peltatra.smartroom03.ItemTable;

import java.util.Random;

import jp.valmedex.icon.IconSettings;
import jp.valmedex.icon.IconView;
import jp.zalteren.ads.AdContainer;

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

	/**
	 * イベントを解析サービスに送ります。
	 */
	public static void trackEvent(String category, String action, String label) {
		EasyTracker.getTracker().sendEvent(category, action, label, null);
	}

	public static void setAdsType(AdsType type) {
		adsType = type;
	}

	/**
	 * ADSTYPE_NONE 以外の広告種類から一つを選びます。
	 */
	public static void pickRandomAdsType() {
		AdsType[] types = AdsType.values();
		// Index 0 is never picked. With 4 constants, nextInt(3) yields 0 to 2, so the chosen index
		// is 1 to 3.
		setAdsType(types[1 + new Random().nextInt(types.length - 1)]);
	}

	/**
	 * 選択中の広告種類のバナーを parent の末尾に加えます。
	 * 
	 * @return バナーを表示したら true
	 */
	public boolean showBanner(ViewGroup parent) {
		// adsType is static, so every activity shows the same kind of banner until it changes.
		switch (adsType) {
		case ADSTYPE_ADMOB:
			adView = new AdView(this);
			break;
		case ADSTYPE_NEND:
			adView = new ads.AdView(this);
			break;
		case ADSTYPE_ZALTEREN:
			adView = new AdContainer(this);
			break;
		default:
			// Returns without touching adView or parent, so adView keeps any earlier banner.
			return false;
		}
		// Width follows the parent, and height is the scaled banner height.
		parent.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getBannerHeight()));
		return true;
	}

	/**
	 * アイコン広告の行(4 列)を加えます。行は画面のボタンやバナーが使っていない上端か下端の余白に置かれます
	 * (IconAdPlacer)。行の外のタッチは画面に届きます。パートナー ID はマニフェストの i-mobile_Publisher_ID と同じ
	 * 12345、メディア ID は 121670 です。
	 */
	public void setupIconAd() {
		IconView iconView = IconView.create(this, 12345, 121670, 4, new IconSettings());
		// Added over the activity's content at the bottom until the layout listener places it.
		addContentView(iconView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				getBannerHeight(), Gravity.BOTTOM));
		iconView.getViewTreeObserver().addOnGlobalLayoutListener(new IconAdPlacer(this, iconView));
	}

	/**
	 * アイコン広告の通知先です。IconView は通知先を持たないので何もしません。
	 */
	public void setIconAdListener(Activity listener) {
	}

	/**
	 * バナーの高さ(50 単位)をピクセルで返します。
	 */
	public int getBannerHeight() {
		// Example: a scale of 1.5 gives 75 pixels, and the cast drops any fraction.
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
	public float getScaledViewWidth() {
		// Example: 320 units at a scale of 1.5 give 480 pixels.
		return ItemTable.viewWidth * XibLayout.computeScale();
	}

	/**
	 * @return 画面に拡大した GL 領域(268 単位)の高さのピクセル数。スワイプの長さの基準です。
	 */
	public float getScaledViewHeight() {
		return ItemTable.viewHeight * XibLayout.computeScale();
	}
}
