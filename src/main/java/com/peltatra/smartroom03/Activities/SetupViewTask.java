/*
 * Builds the main screen only while the activity has no viewController, then picks the ad type,
 * shows a banner if none exists and sets the icon ad listener. On every run, including repeats, it
 * calls setupIconAd. Exceptions thrown during any of these steps are caught.
 */
package com.peltatra.smartroom03.Activities;

import android.widget.RelativeLayout;

import app.AdActivity;
import app.AppContext;
import app.XibLayout;

import com.peltatra.smartroom03.AdsType;
import com.peltatra.smartroom03.ItemTable;
import com.peltatra.smartroomSeries.scene.Document;

/**
 * 画面と広告を構築する Runnable な処理です。
 */
final class SetupViewTask implements Runnable {

	private PostInitTask parent;

	/**
	 * 画面と広告を構築する処理を作成します。
	 * 
	 * @param parent
	 */
	SetupViewTask(PostInitTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		try {
			AppContext instance = AppContext.getInstance();
			// The null check keeps a repeat run from rebuilding the layout; only setupIconAd
			// repeats.
			if (null == parent.activity.viewController) {

				parent.activity.viewController = new XibLayout(instance);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				parent.activity.setContentView(parent.activity.viewController, params);
				parent.activity.viewController.buildXibViews("viewcontroller", new MainViewMap(parent.activity),
						parent.activity, 0, (int) (50 * XibLayout.computeScale()) - instance.getHeightCorrection());

				// 広告種類
				Document document = Document.getInstance();
				// A preset ItemTable.adsType wins; otherwise ads mode 0 picks a random type and
				// any other mode uses AdMob.
				if (AdsType.ADSTYPE_NONE == ItemTable.adsType) {
					if (document.getAdsMode() == 0) {
						AdActivity.pickRandomAdsType();
					} else {
						AdActivity.setAdsType(AdsType.ADSTYPE_ADMOB);
					}
				} else {
					AdActivity.setAdsType(ItemTable.adsType);
				}
				if (null == parent.activity.adView) {
					parent.activity.showBanner(parent.activity.viewController);
				}
				// The AppContext instance is cast to SmartRoom03, and if the cast fails the
				// exception lands in the catch below.
				parent.activity.setIconAdListener((SmartRoom03) instance);
			}

			parent.activity.setupIconAd();
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

}
