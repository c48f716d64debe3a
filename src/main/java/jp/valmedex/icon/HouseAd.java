/*
 * An in-house ad built from a HouseAdBuilder. It adds a link URL, a title and a mutable clicked
 * flag to BaseIconAd, and it is always created with enabled set to false.
 */
package jp.valmedex.icon;

import android.graphics.drawable.Drawable;

final class HouseAd extends BaseIconAd
{
  private boolean clicked = false;
  private final String linkUrl;
  private final String title;

  HouseAd(HouseAdBuilder builder)
  {
    super(builder.kind, builder.width, builder.source, builder.images, builder.icons, false);
    this.linkUrl = builder.linkUrl;
    this.title = builder.title;
  }

  @Override
  final Drawable loadDrawable(ImageLoader loader) {
    return loader.load(getId(), super.selectAd().getImageUrl());
  }

  @Override
  public final void bindTo(AdInfoBuilder bindings) {
    super.bindTo(bindings);
    bindings.setHouseAd(true).setLinkUrl(this.linkUrl).setEnabled(false);
  }

  final void setClicked(boolean clicked) {
    this.clicked = clicked;
  }

  final boolean isClicked() {
    return this.clicked;
  }

  final String getTitle() {
    return this.title;
  }
}
