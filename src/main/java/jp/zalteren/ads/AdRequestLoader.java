/*
 * Fetches and parses ads for one request. loadAds starts an AdLoadThread that calls requestAds.
 * requestAds builds the request URI from the publisher settings and opens it over HTTP(S) or as a
 * file URI. It then parses AdItems, hands them to the callback and tells registered state
 * listeners whether the load succeeded. When the thread ends, a LoadCompleteHandler on the main
 * looper calls the mediation trigger's onReady.
 */
package jp.zalteren.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.a.b_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Map;

import jp.zalteren.ads.util.FileUriLoader;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class AdRequestLoader extends HttpClientBase implements android.support.v4.a.b_2  {

	private AdLoadCallback callback;
	private AdStateListenerList listeners = new AdStateListenerList();

	public AdRequestLoader(AdLoadCallback callback) {
		this.callback = callback;
	}

	protected final Uri buildRequestUri(Context context, Map parameters) {
		return AdManager.getInstance().getPublisherSettings().buildRequestUri(AdManager.getInstance(), context, parameters);
	}

	protected final InputStream openStream(Context context, Uri uri) throws IOException {

		InputStream stream = null;
		String scheme = uri.getScheme();
		// A URI without a scheme throws NullPointerException here; schemes other than http, https
		// and file return a null stream.
		boolean isHttp = scheme.equals("http") || scheme.equals("https");

		if (isHttp) {

			// The interceptor adds basic auth before the first request, using the credentials set
			// below for this host and port.
			CredentialsInterceptor interceptor = new CredentialsInterceptor(this);

			HttpHost targetHost = new HttpHost(uri.getHost(), uri.getPort(), scheme);

			AbstractHttpClient client = new DefaultHttpClient();
			client.addRequestInterceptor(interceptor, 0);
			CredentialsProvider provider = client.getCredentialsProvider();

			Credentials credentials = new UsernamePasswordCredentials(
					"",
					"");
			AuthScope authScope = new AuthScope(targetHost.getHostName(), targetHost.getPort());
			provider.setCredentials(authScope, credentials);

			HttpResponse response = null;
			String queryUrl = uri.toString();

			log(queryUrl);

			HttpGet get = new HttpGet(queryUrl);

			// The entity's content stream is returned to the caller to read.
			response = client.execute(get);
			stream = response.getEntity().getContent();
		} else if (uri.getScheme().equals("file")) {
			if(FileUriLoader.canOpen(uri)){
				stream = FileUriLoader.open(context, uri);
			}
		}

		return stream;
	}

	protected final AdLoadCallback getCallback() {
		return callback;
	}

	public final void loadAds(Context context, Map parameters, MediationTrigger listener) {

		// A missing main looper is only logged; the handler is still built with it.
		if (Looper.getMainLooper() == null) {
			logError("Looper.getMainLooper() == null connect() failed.");
		}

		LoadCompleteHandler handler = new LoadCompleteHandler(this, Looper.getMainLooper(), listener);

		AdLoadThread thread = new AdLoadThread(this, context, parameters, handler);
		thread.start();
	}

	public final void notifyAdLoaded(b_2 adView) {
        listeners.notifyLoaded(null);
	}

	public final void addListener(AdStateListener listener) {
		listeners.addListener(listener);
	}

	public final void notifyAdFailed(b_2 adView) {
        listeners.notifyFailed(null);
	}

	/**
	 * Runs on the loader thread and returns true only when parsing yields at least one item. An
	 * empty array still reaches the callback but is reported as failure. A null result, or a
	 * caught MalformedURLException or IOException, skips the callback.
	 */
	public boolean requestAds(Context context, Map parameters) {
		boolean success = false;

		try {
			Uri uri = buildRequestUri(context, parameters);
			AdItem[] adItems = AdItem.parse(openStream(context, uri));
			if (adItems != null) {
				success = adItems.length > 0;
				callback.onAdsLoaded(adItems);
				log(adItems.length + " ads loaded");
			}
		} catch (MalformedURLException e) {
			logError(e.toString());
		} catch (IOException e) {
			logError(e.toString());
		}

		// fire callback
		if (success) {
            notifyAdLoaded(null);
		} else {
            notifyAdFailed(null);
		}

		return success;
	}
}
