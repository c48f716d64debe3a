/*
 * A Runnable that passes the renderer's pending message text and full text to
 * CGameActivity.showMessage, then clears both fields on the renderer so each message is taken only
 * once.
 */
package com.peltatra.smartroom03;

import com.peltatra.smartroom03.Activities.CGameActivity;

/**
 * ダイアログを表示する Runnable な処理です。
 */
final class ShowTypedTextTask implements Runnable {

	private GameRenderer owner;

	/**
	 * ダイアログを表示する処理を作成します。
	 */
	ShowTypedTextTask(GameRenderer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A null text means the message has already been shown; clearing the fields stops a
		// repeated post from showing it twice.
		if (null != owner.messageText) {
			CGameActivity.getInstance().showMessage(owner.messageText, owner.messageFullText);
			owner.messageText = null;
			owner.messageFullText = null;
		}
	}

}
