/*
 * Caches one VertexBuffer per GlVertex array and counts how many holders share it. acquire fills
 * and uploads a new VBO on a cache miss and adds a reference. release drops one and deletes the
 * VBO at zero. reloadAll refills every cached buffer in place after context loss. As in the
 * texture cache, a static instance is set by the constructor and cleared by destroy.
 */
package com.a.gl;

import android.support.v4.gles.GlVertex;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VertexBufferManager
{
    private static VertexBufferManager instance = null;
    /**
     * Keyed by the array object itself: arrays use identity equality, so two arrays with equal
     * contents get separate buffers.
     */
    private Map cache = null;
    private boolean reloadNeeded = false;

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public VertexBufferManager()
    {
        assert (instance == null);
        instance = this;
        cache = new HashMap();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public static VertexBufferManager getInstance()
    {
        return instance;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    private static VertexBuffer fillBuffer(GlVertex[] attrs, VertexBuffer vBuffer, Class destClass)
    {
        VertexBuffer result = null;
        try
        {
            // A new buffer is created only when destClass is exactly VertexBuffer. Any other class
            // leaves result null, the next call throws NullPointerException, and the catch returns
            // null.
            result = (vBuffer == null ? (destClass == VertexBuffer.class ? new VertexBuffer() : null) : vBuffer);

            if (vBuffer == null)
            {
                result.setAttributes(attrs);
            }
            else
            {
                assert (attrs == vBuffer.getAttributes());
            }

            // Converts the whole array through its first element; an empty array throws
            // ArrayIndexOutOfBoundsException here, and the catch returns null.
            float[] res = attrs[0].toFloatArray(attrs);
            if (res == null)
            {
                throw new IllegalArgumentException();
            }
            // GL needs a direct buffer in native byte order; 6 floats, for example, take 6 * 32 /
            // 8 = 24 bytes.
            ByteBuffer vbb = ByteBuffer.allocateDirect(res.length * Float.SIZE / 8);
            vbb.order(ByteOrder.nativeOrder());
            FloatBuffer fb = vbb.asFloatBuffer();
            fb.put(res);
            ((Buffer) fb).position(0);

            // Rewinding to 0 above makes GL read from the first float. A handle of -1 from a
            // failed upload is stored without being checked.
            int bufferHandle = VertexBuffer.createVbo(fb);
            result.setHandle(bufferHandle);
        }
        catch (Exception ex)
        {
            String msg = ex.getLocalizedMessage();
            assert (false);
            result = null;
        }
        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final VertexBuffer acquire(GlVertex[] attrs, Class vbClass)
    {
        // The lookup runs before the null assertion; HashMap accepts a null key, so a null array
        // reaches fillBuffer and yields null.
        VertexBuffer result = (VertexBuffer) cache.get(attrs);
        assert (attrs != null);

        if (result == null)
        {
            result = fillBuffer(attrs, null, vbClass);
            assert (result != null);
            // A failed fill is not cached.
            if (result == null)
            {
                return null;
            }
            cache.put(attrs, result);
            result.setAttributes(attrs);
        }

        // Each acquire adds one reference, which must be balanced by one release with the same
        // array object.
        result.addRef();
        result.logState();
        result.getAttributes();

        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void release(GlVertex[] attrs)
    {
        VertexBuffer result = (VertexBuffer) cache.get(attrs);
        if (result != null)
        {
            result.releaseRef();
            result.logState();
            // At zero references the VBO is deleted and the entry removed, so a later acquire of
            // the same array uploads it again.
            if (result.getRefCount() <= 0)
            {
                result.delete();
                cache.remove(attrs);
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final boolean isReloadNeeded()
    {
        return reloadNeeded;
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

        // Deletes every VBO whatever its reference count and then drops the cache, so any later
        // call on this manager throws NullPointerException.
        Collection list = cache.values();
        Iterator iter = list.iterator();
        while (iter.hasNext())
        {
            VertexBuffer vBuffer = (VertexBuffer) iter.next();
            vBuffer.delete();
        }
        instance = null;
        cache = null;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final boolean reloadAll()
    {
        // Refills each cached buffer in place with a new handle, from its stored attributes. Since
        // vBuffer is non-null, fillBuffer skips its class check. A refill that returns null makes
        // the result false and leaves the flag set.
        boolean result = true;
        try
        {
            Collection list = cache.values();
            Iterator iter = list.iterator();
            while (iter.hasNext())
            {
                VertexBuffer vBuffer = (VertexBuffer) iter.next();
                if (fillBuffer(vBuffer.getAttributes(), vBuffer, vBuffer.getClass()) == null)
                {
                    result = false;
                }
            }
            // The flag stays set when any refill failed, so the next onSurfaceCreated tries the
            // reload again.
            reloadNeeded = !result;
        }
        catch (Exception ex)
        {
            String msg = ex.getLocalizedMessage();
            assert (false);
            result = false;
        }
        return result;
    }
}
