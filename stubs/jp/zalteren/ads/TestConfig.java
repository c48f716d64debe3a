// Stand-in for the ZalteRen SDK's test configuration (jp.zalteren.ads.TestConfig): test mode off, no country override.
package jp.zalteren.ads;

final class TestConfig {

	static boolean isTestMode() {
		return false;
	}

	static String getCountryCode() {
		return null;
	}
}
