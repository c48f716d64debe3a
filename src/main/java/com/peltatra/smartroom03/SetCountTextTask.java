/*
 * Passes the renderer's pending count text to the game activity on the thread that runs this task,
 * which GameRenderer posts to its handler.
 */
package com.peltatra.smartroom03;

import com.peltatra.smartroom03.Activities.CGameActivity;

/**
 * カウントのテキストを設定する Runnable な処理です。
 */
final class SetCountTextTask implements Runnable {

	private GameRenderer owner;

	/**
	 * カウントのテキストを設定する処理を作成します。
	 */
	SetCountTextTask(GameRenderer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A null count text has already been shown; clearing it keeps later posts from repeating the
		// text.
		if (null != owner.countText) {
			CGameActivity.getInstance().setCountText(owner.countText);
			owner.countText = null;
		}
	}

}
