// Stand-in for the i-mobile SDK's icon ad controller (jp.valmedex.icon.IconAdController).
package jp.valmedex.icon;

final class IconAdController extends AdController {

	int iconCount;

	IconAdController(int partnerId, int mediaId, int spotId) {
		super(partnerId, mediaId, spotId);
	}
}
