/*
 * Read-only parameters shared within this package: format settings, key and user id, OS, version,
 * display size and orientation, device model, locale and a debug flag.
 */
package ads;

/**
 * このパッケージ内で使用する共通パラメータ。
 */
interface AdInfo {
	public AdFormat getSettings();
	public String getApiKey();
	public String getUserId();
	public String getOsName();
	public String getVersionName();
	public int getDisplayWidth();
	public int getDisplayHeight();
	public int getOrientation();
	public String getDeviceModel();
	public String getLocale();
	public boolean isDebug();
}
