// Stand-in for the i-mobile SDK's ad creative (jp.valmedex.icon.AdCreative).
package jp.valmedex.icon;

interface AdCreative {
	int getId();
	int getWidth();
	int getHeight();
	String getImageUrl();
	String getType();
}
