/*
 * AsyncTask that resolves the advertising id from the Context on a background thread and passes it
 * to a GaidListener when done.
 */
package ads;

import android.content.Context;
import android.os.AsyncTask;

final class GaidTask extends AsyncTask {
	
	private final Context context;
	private final GaidListener callback;

	GaidTask(final Context context, final GaidListener listener) {
		this.context = context;
		this.callback = listener;
	}

	protected final Object doInBackground(final Object... param) {
		return IntentLauncher.resolveId(this.context);
	}

	protected final void onPostExecute(final Object gaid) {
		super.onPostExecute(gaid);
		if(this.callback != null) {
			// The result is cast to String, so the value from doInBackground must be a String or
			// null.
			this.callback.onGaidResolved((String) gaid);
		}
	}
}
