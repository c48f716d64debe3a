// Stand-in for the ZalteRen SDK's ad container view (jp.zalteren.ads.AdContainer): holds no ads; a clicked URI is opened with ACTION_VIEW.
package jp.zalteren.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class AdContainer extends FrameLayout {

	AdsModel adsModel = new AdsModel();
	View progressView;

	public AdContainer(Context context) {
		super(context);
		progressView = new View(context);
	}

	void log(String message) {
		Log.d(AdManager.TAG, message);
	}

	void onAdsUnavailable() {
	}

	void onClickNotHandled() {
	}

	static boolean openClickedUri(AdContainer container, Uri uri) {
		if (uri == null) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		container.getContext().startActivity(intent);
		return true;
	}

	static void setClickInProgress(AdContainer container, boolean inProgress) {
	}
}
