/*
 * Holds one GL texture's handle, pixel size, cache key and a manual reference count.
 * TextureManager sets the name, calls acquire() on each lookup and deletes the texture once
 * release() drops the count to zero or below.
 */
package com.a.gl;

import android.opengl.GLES20;

import com.peltatra.smartroomSeries.scene.PointData;

public class Texture
{
    /**
     * -1 until the manager stores a handle generated by glGenTextures; a reload replaces it with a
     * new one.
     */
    private int handle = -1;
    private PointData dimensions = null;
    private String name = null;
    /**
     * Counts holders: incremented by each getTexture call and decremented by each release call.
     */
    private int refCount = 0;

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final PointData getDimensions()
    {
        return dimensions;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void setHandle(int value)
    {
        handle = value;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void setDimensions(PointData value)
    {
        dimensions = value;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final void setName(String value)
    {
        name = value;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final int getHandle()
    {
        return handle;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void delete()
    {
        // The one-element array matches the GLES20 batch signature; any exception is swallowed,
        // with an assert only when assertions are enabled.
        try
        {
            int[] texHandle = new int[1];
            texHandle[0] = handle;
            GLES20.glDeleteTextures(1, texHandle, 0);
        }
        catch (Exception ex)
        {
            assert (false);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final String getName()
    {
        return name;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    protected final int getRefCount()
    {
        return refCount;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // 使用しないので参照カウントを減らす
    public final int release()
    {
        // When the count reaches zero, for example after two acquires and two releases, the
        // manager deletes the GL texture and drops its cache entry. Any later release goes to zero
        // or below again and asks the manager to remove a name it no longer holds, which returns
        // false.
        --refCount;
        int result = refCount;
        if (result <= 0)
        {
            TextureManager manager = TextureManager.getInstance();
            assert (manager != null);
            manager.releaseTexture(name);
        }
        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // 使用するので参照カウントを増やす
    protected final int acquire()
    {
        // Called by TextureManager.getTexture each time a caller receives this texture, including
        // the first load.
        ++refCount;
        int result = refCount;
        return result;
    }
}
