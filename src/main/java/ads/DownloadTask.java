/*
 * AsyncTask that performs one HTTP GET for a weakly held DownloadCallback and hands the parsed
 * result back to it. The background step asks the callback for the URL and runs the request
 * through ResponseReader, which calls parseEntity on a 200 response; any failure gives null.
 * onPostExecute then delivers the result through onResult on the main thread. A collected callback
 * ends the work with at most a warning, and a cancelled task never delivers.
 */
package ads;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class DownloadTask extends AsyncTask {
	
	/**
	 * Weak, so a pending download does not keep its callback alive. ResponseReader also reads this
	 * reference.
	 */
	final WeakReference<DownloadCallback> listenerRef;

	DownloadTask(final DownloadCallback listener) {
		listenerRef = new WeakReference<DownloadCallback>(listener);
	}

	/**
	 * FINISHED is set after onPostExecute or onCancelled has run, so this covers both completed
	 * and cancelled tasks.
	 */
	final boolean isFinished() {
		return getStatus() == Status.FINISHED;
	}

	private Object downloadInBackground() {
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		// Checked before any network work, so a task cancelled before it starts makes no request.
		if(isCancelled()) {
			return null;
		}

		DownloadCallback listener = listenerRef.get();
		if(listener != null) {
            
			final String src = listener.getUrl();
			SdkLog.logVerbose("Download from " + src);

			if(TextUtils.isEmpty(src)) {
                SdkLog.logWarning(ErrorCode.ERR_INVALID_URL);
				return null;
			}
            else {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                try {
                    final HttpParams params = httpClient.getParams();
                    // Connecting and reading each time out after 10000 ms, so a stalled server
                    // ends the request within about ten seconds per phase.
                    HttpConnectionParams.setConnectionTimeout(params, 10000);
                    HttpConnectionParams.setSoTimeout(params, 10000);

                    SdkLog.logDebugMessage("start request!");
                    HttpGet request = new HttpGet(src);
                    // execute with a ResponseHandler returns that handler's result, so the parsed
                    // object or null becomes this task's result.
                    return httpClient.execute(request, new ResponseReader(this, src));
                }
                catch (ClientProtocolException e) {
                    SdkLog.logWarnWithCause(ErrorCode.ERR_HTTP_REQUEST, e);
                }
                catch (IOException e) {
                    SdkLog.logWarnWithCause(ErrorCode.ERR_HTTP_REQUEST, e);
                }
                catch (IllegalStateException e) {
                    SdkLog.logWarnWithCause(ErrorCode.ERR_HTTP_REQUEST, e);
                }
                catch (IllegalArgumentException e) {
                    SdkLog.logWarnWithCause(ErrorCode.ERR_HTTP_REQUEST, e);
                }
                finally {
                    // The connection manager is shut down on every path, including a successful
                    // return from the try.
                    httpClient.getConnectionManager().shutdown();
                }
            }
		}
        else {
			// The callback was collected before the request began.
			SdkLog.logWarning(ErrorCode.ERR_UNEXPECTED);
		}
		return null;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return downloadInBackground();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final DownloadCallback listener = listenerRef.get();
		// A cancelled task never reaches onResult, even when it has a result.
		if(!isCancelled()) {
			if(listener != null) {
				// If this is not running on the main looper, the result is reposted there through
				// ResultDispatcher. Either way, onResult runs on the main looper.
				if(Looper.myLooper() != Looper.getMainLooper()) {
					final Handler handler = new Handler(Looper.getMainLooper());
					handler.post(new ResultDispatcher(this, listener, result));
				}
				else {
					listener.onResult(result);
				}
			}
		}
	}
}
