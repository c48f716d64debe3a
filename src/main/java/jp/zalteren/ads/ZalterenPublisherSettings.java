/*
 * Publisher settings with a fixed ad host and a publisher ID that is always the same literal,
 * whatever setPublisherId was given.
 */
package jp.zalteren.ads;

/**
 * 広告配信サーバーの設定クラス
 *
 */
public final class ZalterenPublisherSettings extends PublisherSettings
{
	public ZalterenPublisherSettings() {
		host = "sp.ad.zalteren.jp";
	}

	/**
	 * Adlantis向けのpublisherIdタグ
	 */
	@Override
	public final String getPublisherId() {
		return "Zalteren_Publisher_ID";
	}
}
