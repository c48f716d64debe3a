/*
 * Hooks that a DownloadTask uses: supply the URL, turn a 200 response body into a result, and
 * receive that result.
 */
package ads;

import org.apache.http.HttpEntity;

/**
 * HTTP通信タスクから呼び出される処理。
 */
interface DownloadCallback {
	Object parseEntity(HttpEntity entity);
	void onResult(Object result);
	String getUrl();
}
