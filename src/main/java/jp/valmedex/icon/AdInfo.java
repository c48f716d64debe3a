/*
 * Read-only view of an ad's title and image URL.
 */
package jp.valmedex.icon;

abstract interface AdInfo
{
  public abstract String getTitle();

  public abstract String getImageUrl();
}
