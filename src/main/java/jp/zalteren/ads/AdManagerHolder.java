/*
 * Creates the shared AdManager once, using TestAdManager when test mode is on.
 */
package jp.zalteren.ads;

public final class AdManagerHolder {
	protected static AdManager instance = AdManager.isTestMode() ? (new TestAdManager()) : (new AdManager());
}
