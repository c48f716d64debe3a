// Stand-in for the ZalteRen SDK's mediation manager (jp.zalteren.ads.mediation.MediationManager); mediates nothing.
package jp.zalteren.ads.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public final class MediationManager {

	private static final MediationManager instance = new MediationManager();

	public static MediationManager getInstance() {
		return instance;
	}

	public void startMediation(Activity activity, ViewGroup container, Object[] networks) {
	}

	public void cancel() {
	}
}
