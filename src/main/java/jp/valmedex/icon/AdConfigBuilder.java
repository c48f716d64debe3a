/*
 * Fluent builder for an ad configuration: each setter stores one value and returns the same
 * builder so calls can be chained. The fields are package-private so package code reads them
 * directly. houseAd starts false, and anything never set stays null or zero.
 */
package jp.valmedex.icon;

import java.util.List;

final class AdConfigBuilder
{
  AdSource source;
  int width;
  int height;
  DisplayType kind;
  boolean houseAd = false;
  List icons;
  List images;

  public final AdConfigBuilder setWidth(int width)
  {
    this.width = width;
    return this;
  }

  public final AdConfigBuilder setIcons(List list) {
    this.icons = list;
    return this;
  }

  public final AdConfigBuilder setKind(DisplayType kind) {
    this.kind = kind;
    return this;
  }

  public final AdConfigBuilder setSource(AdSource source) {
    this.source = source;
    return this;
  }

  public final AdConfigBuilder setHouseAd(boolean houseAd) {
    this.houseAd = houseAd;
    return this;
  }

  public final AdConfigBuilder setHeight(int height) {
    this.height = height;
    return this;
  }

  public final AdConfigBuilder setImages(List list) {
    this.images = list;
    return this;
  }
}
