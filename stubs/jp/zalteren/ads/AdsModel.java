// Stand-in for the ZalteRen SDK's loaded-ads model that AdContainer holds: lists no mediation networks.
package jp.zalteren.ads;

final class AdsModel {

	Object[] getMediationNetworks() {
		return null;
	}
}
