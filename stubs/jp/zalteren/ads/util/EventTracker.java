// Stand-in for the ZalteRen SDK's event tracker (jp.zalteren.ads.util.EventTracker); tracks nothing.
package jp.zalteren.ads.util;

public class EventTracker {
}
