// Stand-in for the i-mobile SDK's controller factory (jp.valmedex.icon.AdControllerFactory).
package jp.valmedex.icon;

import android.content.Context;

final class AdControllerFactory {

	static AdController createEmpty(Context context) {
		return new AdController(-1, -1, -1);
	}

	static AdController create(Context context, int partnerId, int mediaId, int spotId, int column, AdKind kind) {
		return new IconAdController(partnerId, mediaId, spotId);
	}
}
