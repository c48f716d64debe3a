/*
 * After an ad load, either starts mediation over the container's configured networks or cancels
 * mediation. When it cancels and the container is empty, it reports that no ads are available.
 * Test mode skips both.
 */
package jp.zalteren.ads;

import android.app.Activity;
import android.view.ViewGroup;

import jp.zalteren.ads.mediation.MediationManager;

public class MediationTrigger {
	final AdContainer owner;

	MediationTrigger(AdContainer container) {
		owner = container;
	}

	public void onReady() {
		ViewGroup container = owner;

		if (!AdManager.isTestMode()) {
			if (owner.adsModel.getMediationNetworks() != null && owner.adsModel.getMediationNetworks().length > 0) {
				owner.log("start ad mediation...");

				// The container's context must be an Activity, or this cast throws
				// ClassCastException.
				MediationManager.getInstance().startMediation((Activity)container.getContext(), container, owner.adsModel.getMediationNetworks());
			} else {
				MediationManager.getInstance().cancel();

				if (container.getChildCount() == 0) {
					owner.onAdsUnavailable();
				}
			}
		}
	}

}
