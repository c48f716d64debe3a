/*
 * A Runnable that copies the renderer's countVisibility field into CGameActivity's count display;
 * since it holds only the renderer reference, one instance can be posted any number of times.
 */
package com.peltatra.smartroom03;

import com.peltatra.smartroom03.Activities.CGameActivity;

/**
 * カウント表示の状態を設定する Runnable な処理です。
 */
final class SetCountVisibilityTask implements Runnable {

	private GameRenderer owner;

	/**
	 * カウント表示の状態を設定する処理を作成します。
	 */
	SetCountVisibilityTask(GameRenderer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The visibility is read when the task runs, not when it was posted, so the latest value wins.
		CGameActivity.getInstance().setCountVisibility(owner.countVisibility);
	}

}
