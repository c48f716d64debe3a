/*
 * Caches textures loaded from assets, keyed by file name and shared through reference counts.
 * getTexture returns the cached Texture or decodes the asset into a new GL texture, and in both
 * cases increments its count. Texture.release calls releaseTexture once the count is gone. After
 * context loss a caller sets the reload flag, and reloadAll re-uploads each cached bitmap into the
 * same Texture objects with fresh handles. A static instance is set by the constructor and cleared
 * by destroy.
 */
package com.a.gl;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.peltatra.smartroomSeries.scene.PointData;
import sound.AssetOpener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TextureManager
{
    private static TextureManager instance = null;
    /**
     * Raw map from file name String to Texture; the name is also stored on the Texture so that
     * reloadAll and release can find the entry.
     */
    private Map textures = null;
    private Activity activity = null;
    /**
     * Set by markReloadNeeded and cleared by reloadAll; AbstractRenderer reads it in
     * onSurfaceCreated.
     */
    private boolean reloadNeeded = false;

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public TextureManager()
    {
        // Only one manager may exist at a time; with assertions enabled a second construction
        // before destroy fails here.
        assert (instance == null);
        instance = this;
        textures = new HashMap();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public static TextureManager getInstance()
    {
        return instance;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private Texture loadTexture(String fileName, Texture texture, int programId, String uSampler)
    {
        Texture result = null;

        try
        {
            boolean _not_inited = (texture == null);
            InputStream is = null;
            Resources res = activity.getResources();
            AssetOpener opener = new AssetOpener(res.getAssets());
            // A missing asset is thrown on. The outer catch turns it into a null result.
            try
            {
                is = opener.open(fileName.toLowerCase());
            }
            catch (IOException ex)
            {
                throw ex;
            }
            // The stream is closed before the decode result is checked; a bitmap that cannot be
            // decoded returns null instead of throwing.
            Bitmap bm = BitmapFactory.decodeStream(is);
            is.close();
            if (null == bm)
            {
                return null;
            }

            int[] texHandle = new int[1];
            GLES20.glGenTextures(1, texHandle, 0);

            // The program must declare the sampler uniform; -1 means it was not found, and the
            // throw ends up as a null result through the outer catch.
            int uSamplerLocation = GLES20.glGetUniformLocation(programId, uSampler);
            if (uSamplerLocation == -1)
            {
                throw new RuntimeException("u_Samplerの格納場所の取得に失敗");
            }

            // Binds on texture unit 0 with nearest filtering and edge clamping, so pixels are not
            // blended and the image does not repeat.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texHandle[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

            // Uploads mipmap level 0 with the bitmap's own format; no other mip levels are
            // generated.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);

            result = (_not_inited ? new Texture() : texture);
            PointData pp = new PointData();
            pp.setX(bm.getWidth());
            pp.setY(bm.getHeight());
            // The size is read before recycle, because the Bitmap's pixel data must not be used
            // after it is recycled.
            bm.recycle();
            result.setDimensions(pp);
            result.setHandle(texHandle[0]);
        }
        catch (Exception e)
        {
            String msg = e.getLocalizedMessage();
            assert (false);
            result = null;
        }
        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final Texture getTexture(String fileName)
    {
        Texture result = null;
        try
        {
            // Needs the shBasic program to be registered already; AbstractRenderer.onDrawFrame
            // acquires it before initialize() can call here.
            ShaderManager manager = ShaderManager.getInstance();
            assert (manager != null);
            TextureShaderProgram prog = (TextureShaderProgram) manager.getProgram(ShaderId.shBasic);
            assert (prog != null);
            int programId = prog.getProgramId();

            // リストからテクスチャを検索する
            result = (Texture) textures.get(fileName);
            if (result == null)
            {
                // リストに無いテクスチャは読み込む
                result = loadTexture(fileName, result, programId, "uSampler");
                assert (result != null);
                // A failed load is not cached.
                if (result == null)
                {
                    return null;
                }
                // Only successful loads are cached. The name is set after insertion and is the key
                // that release and reload later use.
                textures.put(fileName, result);
                result.setName(fileName);
            }
            // 使用するので参照カウントを増やす
            result.acquire();
        }
        catch (Exception e)
        {
            assert (false);
            result = null;
        }
        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void setActivity(Activity value)
    {
        activity = value;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final boolean reloadAll(int programId, String uSampler)
    {
        // loadTexture's null result is not checked, so a texture that fails to reload still leaves
        // the result true and clears the flag. Only an exception thrown by the loop itself makes
        // it false.
        boolean result = true;
        try
        {
            Collection list = textures.values();
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                Texture texture = (Texture) iter.next();
                loadTexture(texture.getName(), texture, programId, uSampler);
            }
            reloadNeeded = false;
        }
        catch (Exception ex)
        {
            result = false;
        }
        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final boolean isReloadNeeded()
    {
        return reloadNeeded;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final boolean releaseTexture(String fileName)
    {
        boolean result = false;

        Texture texture = (Texture) textures.get(fileName);
        if (texture != null)
        {
            // A texture whose count is still above zero cannot be freed; this path throws
            // AssertionError even when assertions are disabled.
            if (texture.getRefCount() > 0)
            {
                // まだ参照されているのにリリースは出来ない
                assert (false);
                throw new AssertionError();
            }

            texture.delete();
            textures.remove(fileName);
            result = true;
        }
        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void markReloadNeeded()
    {
        reloadNeeded = true;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void destroy()
    {
        assert (instance == this);

        // Deletes every GL texture whatever its reference count and then drops the map, so any
        // later call on this manager throws NullPointerException.
        Collection list = textures.values();
        Iterator iter = list.iterator();
        while (iter.hasNext())
        {
            Texture texture = (Texture) iter.next();
            texture.delete();
        }
        instance = null;
        textures = null;
    }
}
