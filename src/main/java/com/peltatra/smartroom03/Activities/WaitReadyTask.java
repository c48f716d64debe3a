/*
 * Polls canInteract every 500 ms on the thread running this task, then preloads the circle and
 * shows it centered. An interrupt is printed and polling continues.
 */
package com.peltatra.smartroom03.Activities;

/**
 * 操作可能になるまで待ってから表示を開始する Runnable な処理です。
 */
final class WaitReadyTask implements Runnable {

	private SmartRoom03 activity;

	/**
	 * 操作可能になるまで待つ処理を作成します。
	 * 
	 * @param activity
	 */
	WaitReadyTask(SmartRoom03 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (!activity.canInteract()) {
			try {
				Thread.sleep(500); // ミリ秒
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		activity.preloadCircle();
		activity.showCircleOnCenter(true);
	}
}
