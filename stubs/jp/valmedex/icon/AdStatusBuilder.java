// Stand-in for the i-mobile SDK's status builder (jp.valmedex.icon.AdStatusBuilder).
package jp.valmedex.icon;

final class AdStatusBuilder {
	int id;
	StatusType status;
	ContentType contentType;
}
