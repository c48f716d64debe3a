/*
 * Picks the provider that builds ad views. Outside test mode, or in test mode with no fallback,
 * the primary provider is used. Otherwise the country code decides, taken from the test
 * configuration, then the SIM, then the network, then the default locale. JP or JPN selects the
 * primary provider and any other country selects the fallback.
 */
package jp.zalteren.ads;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class ProviderSelector {

	DefaultAdProvider primaryProvider;
	FallbackAdProvider fallbackProvider;

	public final AdProvider selectProvider(Context context) {
        if (AdManager.isTestMode()) {
            if (fallbackProvider == null) {
                return primaryProvider;
            } else {
                AdManager.getInstance().getValueHolder();
                String country = TestConfig.getCountryCode();
                if (country == null) {
                    TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        country = tm.getSimCountryIso();
                        // An empty SIM country falls through to the network country, and an empty
                        // network country to the locale; for example, no SIM with network "jp"
                        // still selects the primary provider, since the match ignores case.
                        if (country == null || "".equals(country)) {
                            country = tm.getNetworkCountryIso();
                        }
                    }
                    if (country == null || "".equals(country)) {
                        Locale def = Locale.getDefault();
                        if (def != null) {
                            country = def.getCountry();
                        } else {
                            // Reached only when Locale.getDefault() returns null.
                            country = "JP";
                        }
                    }
                }
                if ("JP".equalsIgnoreCase(country) || "JPN".equalsIgnoreCase(country)) {
                    return primaryProvider;
                }
                else {
                    return fallbackProvider;
                }
            }
        } else {
            return primaryProvider;
        }
    }
}
