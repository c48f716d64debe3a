// Stand-in for the i-mobile SDK's display mode enum (jp.valmedex.icon.DisplayMode).
package jp.valmedex.icon;

enum DisplayMode {
	NORMAL;

	RunState runState() {
		return RunState.RUNNING;
	}
}
