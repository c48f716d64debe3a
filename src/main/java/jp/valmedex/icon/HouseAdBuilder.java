/*
 * Fluent builder whose package-private fields the HouseAd constructor reads directly. Nothing is
 * validated here: unset fields stay null or zero, and null image or icon lists become empty lists
 * in BaseIconAd.
 */
package jp.valmedex.icon;

import java.util.List;

final class HouseAdBuilder
{
  String title;
  String linkUrl;
  int width;
  DisplayType kind;
  AdSource source;
  List icons;
  List images;

  final HouseAdBuilder setWidth(int width)
  {
    this.width = width;
    return this;
  }

  final HouseAdBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  final HouseAdBuilder setImages(List list) {
    this.images = list;
    return this;
  }

  final HouseAdBuilder setKind(DisplayType kind) {
    this.kind = kind;
    return this;
  }

  final HouseAdBuilder setSource(AdSource source) {
    this.source = source;
    return this;
  }

  final HouseAdBuilder setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
    return this;
  }

  final HouseAdBuilder setIcons(List list) {
    this.icons = list;
    return this;
  }
}
