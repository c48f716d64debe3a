/*
 * Finishes a click: opens the URI through the container, hides the progress view, clears the
 * in-progress flag and calls onClickNotHandled when opening fails.
 */
package jp.zalteren.ads;

import android.net.Uri;
import android.view.View;

public class ClickListener {

	final AdContainer owner;

	ClickListener(AdContainer container) {
		owner = container;
	}

	public void onClickResult(Uri uri) {
		boolean bFinished = AdContainer.openClickedUri(owner, uri);

		owner.progressView.setVisibility(View.INVISIBLE);

		AdContainer.setClickInProgress(owner, false);

		if (!bFinished) {
			owner.onClickNotHandled();
		}
	}
}
