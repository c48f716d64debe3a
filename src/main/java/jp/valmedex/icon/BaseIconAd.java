/*
 * Base for icon ads that can hold image creatives, icon creatives or both. The display type
 * decides which list supplies the creative used for binding and loading. Both lists are frozen at
 * construction, so callers cannot change them afterwards.
 */
package jp.valmedex.icon;

import android.graphics.drawable.Drawable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

abstract class BaseIconAd extends AdItem
{
  // Switch positions for each display type, built on first use
  private static int[] typeIndexes;
  private final List icons;
  private final List images;
  private DisplayType kind;

  /**
   * A null list becomes an empty list. Otherwise the list is copied into a CopyOnWriteArrayList
   * and wrapped read-only, so later changes to the caller's list do not reach this ad.
   */
  BaseIconAd(DisplayType kind, int width, AdSource s, List images,
      List icons, boolean enabled)
  {
    super(kind, width, s, enabled);
    this.kind = kind;

    if (images == null) {
      this.images = Collections.emptyList();
    } else {
      this.images = Collections.unmodifiableList(new CopyOnWriteArrayList(images));
    }

    if (icons == null) {
      this.icons = Collections.emptyList();
    } else {
      this.icons = Collections.unmodifiableList(new CopyOnWriteArrayList(icons));
    }
  }

  abstract Drawable loadDrawable(ImageLoader loader);

  @Override
  public void bindTo(AdInfoBuilder bindings) {
    super.bindTo(bindings);
    AdCreative main = selectAd();
    bindings.setCreativeId(main.getId()).setWidth(main.getWidth()).setHeight(main.getHeight()).setImageUrl(main.getImageUrl()).setCreativeType(main.getType());
  }

  /**
   * Lazily maps each DisplayType ordinal to a switch case number. An ordinal left unset stays 0
   * and falls through to null in selectAd. Each NoSuchFieldError catch lets the table still be
   * built if a constant is missing at runtime.
   */
  private static int[] getTypeIndexes()
  {
    int[] table = typeIndexes;
    if (table == null) {
      table = new int[DisplayType.values().length];
      try
      {
        table[DisplayType.ERROR_DISP.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try { 
        table[DisplayType.HOUSE_AD_ICON_IMAGE.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }
      try { 
        table[DisplayType.HOUSE_AD_IMAGE.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      try { 
        table[DisplayType.ICON.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try { 
        table[DisplayType.IMAGE.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      typeIndexes = table;
    }
    return typeIndexes;
  }

  /**
   * Cases 1 and 4 take the first image, and cases 2 and 5 take the first icon. Case 3 (ERROR_DISP)
   * and any unmapped kind return null. An empty list makes get(0) throw.
   */
  final AdCreative selectAd()
  {
    switch (getTypeIndexes()[this.kind.ordinal()]) {
    case 1:
    case 4:
      return (AdCreative)this.images.get(0);
    case 2:
    case 5:
      return (AdCreative)this.icons.get(0);
    case 3:
    }
    return null;
  }
}
