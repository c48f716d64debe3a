// Stand-in for the i-mobile SDK's run state that DisplayMode.runState returns: always allowed to start and stop.
package jp.valmedex.icon;

enum RunState {
	RUNNING;

	boolean canStart(IconView view) {
		return true;
	}

	boolean canStartByClient(IconView view) {
		return true;
	}

	boolean canStop() {
		return true;
	}

	boolean isActive() {
		return true;
	}
}
