// Stand-in for the i-mobile SDK's ad controller (jp.valmedex.icon.AdController): fetches and shows nothing.
package jp.valmedex.icon;

import java.util.concurrent.atomic.AtomicBoolean;

class AdController {

	final AtomicBoolean resumeRequested = new AtomicBoolean(false);
	private final int partnerId;
	private final int mediaId;
	private final int spotId;

	AdController(int partnerId, int mediaId, int spotId) {
		this.partnerId = partnerId;
		this.mediaId = mediaId;
		this.spotId = spotId;
	}

	void stop() {
	}

	void release() {
	}

	void setActive(boolean active) {
	}

	void click(AdContent content) {
	}

	void dispatchEvent(AdEvent event) {
	}

	int getPartnerId() {
		return partnerId;
	}

	int getMediaId() {
		return mediaId;
	}

	int getSpotId() {
		return spotId;
	}
}
