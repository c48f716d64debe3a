/*
 * Opens asset files by path through the AssetManager given at construction; open passes the path
 * straight to AssetManager.open, so a missing asset surfaces as that call's IOException.
 */
package sound;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

// ################################################################################# //
// アセットを開く
// ################################################################################# //
public final class AssetOpener {

  /** アセットマネージャ */
  private AssetManager assets = null;

  public AssetOpener(AssetManager assets)
  {
    this.assets = assets;
  }

  public final InputStream open(String path) throws IOException
  {
    return assets.open(path);
  }
}
