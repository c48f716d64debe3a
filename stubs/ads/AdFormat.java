// Stand-in for the nend SDK's ad format enum (ads.AdFormat).
package ads;

enum AdFormat {
	NONE
}
