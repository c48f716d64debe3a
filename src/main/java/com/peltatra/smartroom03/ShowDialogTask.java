package com.peltatra.smartroom03;

import com.peltatra.smartroom03.Activities.CGameActivity;

/**
 * ダイアログを表示する Runnable な処理です。
 */
final class ShowDialogTask implements Runnable {

	private GameRenderer owner;

	/**
	 * ダイアログを表示する処理を作成します。
	 */
	ShowDialogTask(GameRenderer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A null title means the dialog has already been shown; clearing the fields stops a
		// repeated post from showing it twice.
		if (null != owner.dialogTitle) {
			CGameActivity.getInstance().showMessage(owner.dialogTitle, owner.dialogMessage);
			owner.dialogTitle = null;
			owner.dialogMessage = null;
		}
	}

}
