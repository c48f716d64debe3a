/*
 * Callable that, when run on an executor, returns what IntentLauncher.resolveId gives for the held
 * AdSpec's info.
 */
package ads;

import java.util.concurrent.Callable;

/**
 * 広告ID(GAID)を取得するタスク。
 */
final class ConfigCallable implements Callable {

	private AdSpec ref;

	/**
	 * コンストラクタ。
	 * 対象の広告表示クラスを保持する。
	 * @param owner 広告表示クラス
	 */
	ConfigCallable(final AdSpec owner) {
		ref = owner;
	}
	
	public final Object call() {
		return IntentLauncher.resolveId(ref.info);
	}
}
