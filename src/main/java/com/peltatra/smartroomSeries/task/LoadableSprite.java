/*
 * Gives a step task one optional texture, which can be assigned directly or looked up by path
 * through the TextureManager singleton, and releases it in onRelease.
 */
package com.peltatra.smartroomSeries.task;

import com.a.gl.Texture;
import com.a.gl.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public abstract class LoadableSprite extends StepTask
{

  public final void setTexture (Texture texture)
  {
    this.texture = texture;
  }

  private Texture texture = null;

  // Loads the texture at the path; false if there is no texture manager
  public final boolean loadTexture(String path)
  {
    final TextureManager tm =
        TextureManager.getInstance();

    boolean result = false;
    if (tm != null) {
      final Texture t = tm.getTexture (path);
      if (t == null) {
        throw new AssertionError();
      }
      texture = t;
      result = true;
    }
    return result;
  }

  @Override
  protected void onRelease(GL10 gl)
  {
    if (texture != null) {
      texture.release();
    }
    // Nulling the field makes a second release call do nothing.
    texture = null;
  }

  public final Texture getTexture()
  {
    return texture;
  }
}
