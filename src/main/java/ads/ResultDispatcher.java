/*
 * Runnable that delivers a download result to its callback through onResult when posted to a
 * Handler.
 */
package ads;

final class ResultDispatcher implements Runnable {
	private final DownloadCallback listener;
	private final Object result;

	ResultDispatcher(final DownloadTask task, final DownloadCallback listener, final Object result) {
		this.listener = listener;
		this.result = result;
	}

	public final void run() {
		listener.onResult(result);
	}
}
