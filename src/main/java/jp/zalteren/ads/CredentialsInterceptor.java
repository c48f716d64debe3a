/*
 * Request interceptor that sets up basic authentication before the first request is sent. If no
 * auth scheme has been chosen yet, it looks up credentials for the target host and port. When it
 * finds them, it installs a BasicScheme with those credentials, so the request carries them
 * without waiting for a challenge.
 */
package jp.zalteren.ads;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class CredentialsInterceptor implements HttpRequestInterceptor {

	CredentialsInterceptor(AdRequestLoader parent) {
		// NOP
	}

	public final void process(final HttpRequest request, final HttpContext context) {
		AuthState authState = (AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);

		CredentialsProvider credsProvider = (CredentialsProvider) context.getAttribute(
				ClientContext.CREDS_PROVIDER);
		HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);

		// A scheme already set is left alone, and with no matching credentials the request goes
		// out without authentication.
		if (authState.getAuthScheme() == null) {
			AuthScope authScope = new AuthScope(targetHost.getHostName(), targetHost.getPort());
			Credentials creds = credsProvider.getCredentials(authScope);
			if (creds != null) {
				authState.setAuthScheme(new BasicScheme());
				authState.setCredentials(creds);
			}
		}
	}
}
