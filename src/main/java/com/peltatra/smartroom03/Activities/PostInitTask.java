/*
 * Posts a new SetupViewTask to the activity's handler, so view setup runs on that handler's thread
 * rather than the caller's.
 */
package com.peltatra.smartroom03.Activities;

/**
 * 画面の構築処理をハンドラに投入する Runnable な処理です。
 */
final class PostInitTask implements Runnable {

	final SmartRoom03 activity;

	/**
	 * 画面の構築処理をハンドラに投入する処理を作成します。
	 */
	PostInitTask(SmartRoom03 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.post(new SetupViewTask(this));
	}

}
