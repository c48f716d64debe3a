package ads;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;

/**
 * ResponseHandler that turns an HTTP response into DownloadTask's result. A 200 on a task that is
 * still live goes to the callback's parseEntity. Anything else is logged with its status and
 * becomes null.
 */
final class ResponseReader implements ResponseHandler {
	private DownloadTask task;
	
	ResponseReader(final DownloadTask task, final String src) {
		this.task = task;
	}

	@Override public final Object handleResponse(final HttpResponse resp) {
		SdkLog.logDebugMessage("get response!");
		if(!task.isCancelled() && resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			final DownloadCallback listener = task.listenerRef.get();
			if(listener != null) {
				return listener.parseEntity(resp.getEntity());
			}
		}
		
		// The warning also fires for a 200 whose callback was collected. Nothing is logged once
		// the task is cancelled.
		if(!task.isCancelled()) {
			SdkLog.logWarningWithArg(ErrorCode.ERR_HTTP_REQUEST, "http status : " + resp.getStatusLine().getStatusCode());
		}
		return null;
	}
}
