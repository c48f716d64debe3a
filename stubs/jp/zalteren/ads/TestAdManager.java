// Stand-in for the ZalteRen SDK's test-mode manager (jp.zalteren.ads.TestAdManager).
package jp.zalteren.ads;

public class TestAdManager extends AdManager {
}
