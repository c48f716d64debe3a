/*
 * Singleton that holds the ad configuration the rest of the package shares: publisher settings,
 * the provider selector, the user-agent holder, timeouts and an event tracker. getInstance returns
 * the holder's static field, so every caller gets the same object. handleClick sends a click one
 * of two ways. It can make a background HTTP request whose redirect target is delivered on the
 * main looper, or it can post the item's target URI straight to a main-looper handler.
 */
package jp.zalteren.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import jp.zalteren.ads.util.EventTracker;

/**
 * 広告マネージャのシングルトンクラス
 */
public class AdManager {
	static String TAG = "AdManager";
	private ProviderSelector providerSelector = new ProviderSelector();
	private ValueHolder valueHolder = new ValueHolder();
	private long requestTimeoutMs = 60000;
	private long retryTimeoutMs = 10000;
    private EventTracker eventTracker = new EventTracker();
	private PublisherSettings publisherSettings;

	/**
	 * Settings come from the overridable createPublisherSettings, and the provider built with a
	 * null argument becomes the selector's primary provider.
	 */
	protected AdManager() {
		super();

		publisherSettings = createPublisherSettings();
		DefaultAdProvider provider = new DefaultAdProvider(null);
		ProviderSelector selector = providerSelector;
		if (provider instanceof DefaultAdProvider) {
			selector.primaryProvider = provider;
		} else {
			selector.fallbackProvider = (FallbackAdProvider) (Object) provider;
		}
	}

	public static AdManager getInstance() {
		return AdManagerHolder.instance;
	}

	final boolean hasSettings() {
		return publisherSettings.isConfigured();
	}

	public static boolean isTestMode() {
		return TestConfig.isTestMode();
	}

	public static String getVersion() {
		return "1.4.0";
	}

    public static String getBuildNumber() {
    	return "1716";
    }

	/**
	 * Called from the constructor, so an override runs before a subclass's own field initialisers
	 * have run.
	 */
	PublisherSettings createPublisherSettings() {
		return new ZalterenPublisherSettings();
	}

	public final AdProvider selectProvider(Context context) {
		return providerSelector.selectProvider(context);
	}

	public final void setPublisherId(String key) {
		publisherSettings.setPublisherId(key);
	}

	public final void handleClick(AdItem adItem, ClickListener listener) {

		// With a null listener nothing is requested or posted.
		if (listener != null) {
			// The resolved URL is fetched on a ClickRequestThread, and the redirect handler
			// reports the Location target, or the fetched URI, to a main-looper handler that calls
			// the listener.
			if (adItem.usesHttpClick()) {
				String httpClick = publisherSettings.resolveClickUrl(null, adItem.getHttpClickUrl());

				Log.d(TAG, "handleHttpClickRequest=" + httpClick);

				HttpClickResultHandler handler = new HttpClickResultHandler(this, Looper.getMainLooper(), listener);
				ClickRedirectHandler hdr = new ClickRedirectHandler(this, handler);
				ClickRequestThread thread = new ClickRequestThread(this, hdr, httpClick);
				thread.start();
			} else {
				DirectClickResultHandler handler = new DirectClickResultHandler(this, Looper.getMainLooper(), listener);

				String uri = adItem.getTargetUrl();

				// Only when both checks hold is the target URL resolved through the publisher
				// settings; otherwise it is parsed unchanged.
				if (adItem.needsResolve() && android.support.v4.b.d_2.a(uri)) {
					uri = publisherSettings.resolveClickUrl(null, uri);
				}

				// Posting instead of calling the listener directly delivers the result on the main
				// looper whatever thread handleClick runs on.
				Message msg = handler.obtainMessage(0, Uri.parse(uri));
				handler.sendMessage(msg);

			}
		}
	}

	public final void setTestRequestUrls(String[] adRequestUrls) {
		Log.d(TAG, "setting test AdRequestUrls");
		publisherSettings.setTestRequestUrls(adRequestUrls);
	}

	public final void setUserAgent(String userAgent) {
		valueHolder.setValue(userAgent);
	}

	public String getCreditText() {
		return "Ads by ZalteRen";
	}

	public final void setProviderKey(String key) {
		providerSelector.primaryProvider.setKey(key);
	}

	/**
	 * The request timeout is requestTimeoutMs: 60000 ms, or 60 s. The retry timeout below is
	 * 10000 ms, or 10 s.
	 */
	public final long getRequestTimeout() {
		return requestTimeoutMs;
	}

	public final void setProviderKeyAlias(String key) {
		setProviderKey(key);
	}

	public final long getRetryTimeout() {
		return retryTimeoutMs;
	}

	public final EventTracker getEventTracker() {
		return eventTracker;
	}

	public final PublisherSettings getPublisherSettings() {
		return publisherSettings;
	}

	public final String getUserAgent() {
		return valueHolder.getValue();
	}

	public final String getPublisherId() {
		return publisherSettings.getPublisherId();
	}

	public final String getProviderKey() {
		return providerSelector.primaryProvider.getKey();
	}

	public final ValueHolder getValueHolder() {
		return valueHolder;
	}
}
