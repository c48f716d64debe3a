// Stand-in for the i-mobile SDK's delayed ad start (jp.valmedex.icon.StartTask); starts nothing, as no ad is fetched.
package jp.valmedex.icon;

final class StartTask implements Runnable {

	StartTask(IconView view) {
	}

	@Override
	public void run() {
	}
}
