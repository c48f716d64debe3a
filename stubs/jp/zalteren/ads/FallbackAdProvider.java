// Stand-in for the ZalteRen SDK's fallback ad provider (jp.zalteren.ads.FallbackAdProvider); never set here.
package jp.zalteren.ads;

public abstract class FallbackAdProvider extends AdProvider {
}
