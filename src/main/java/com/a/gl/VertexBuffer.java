/*
 * Holds one GL vertex buffer object, the GlVertex array it was filled from and a serial number,
 * with reference counting inherited from RefCountedObject. createVbo uploads a float buffer into a
 * new VBO, and VertexBufferManager stores the handle and attributes, refilling the buffer from the
 * attributes after context loss.
 */
package com.a.gl;

import android.opengl.GLES20;
import android.support.v4.gles.GlVertex;

import java.nio.FloatBuffer;

import jp.engine.core.base.RefCountedObject;

public class VertexBuffer extends RefCountedObject
{

    private int handle = -1;
    /**
     * Taken from the static counter at construction, so each instance gets a distinct number in
     * order of creation; logState uses it to identify the buffer.
     */
    private int serial = -1;
    private GlVertex[] attributes = null;
    private static int nextSerial = 0;

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public VertexBuffer()
    {
        serial = nextSerial;
        ++nextSerial;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public static int createVbo(FloatBuffer buf)
    {
        // The byte size is limit * 32 / 8, for example 12 floats give 48 bytes. The new buffer
        // stays bound to GL_ARRAY_BUFFER, and -1 is returned if an exception occurs.
        int result = -1;
        try
        {
            int[] valLoc = new int[1];
            GLES20.glGenBuffers(1, valLoc, 0);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, valLoc[0]);
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, buf.limit() * Float.SIZE / 8, buf, GLES20.GL_STATIC_DRAW);
            result = valLoc[0];
        }
        catch (Exception ex)
        {
            String msg = ex.getLocalizedMessage();
            assert (false);
        }
        return result;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final int getHandle()
    {
        return handle;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void setHandle(int value)
    {
        handle = value;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setAttributes(GlVertex[] blocks)
    {
        attributes = blocks;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void delete()
    {
        if (attributes != null)
        {
            attributes = null;
        }

        // The default handle -1, and a failed createVbo that also gives -1, are skipped; 0 is
        // skipped too because GL reserves it as "no buffer".
        if (handle > 0)
        {
            int[] deleteBufs = { handle };
            GLES20.glDeleteBuffers(1, deleteBufs, 0);
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final GlVertex[] getAttributes()
    {
        return attributes;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public final void logState()
    {
        // Builds "serial = N rc:M", or "serial = Nnull" when there are no attributes, in a local
        // only; nothing is written out.
        String msg = "";
        msg += (attributes != null ? " rc:" + getRefCount() : "null");
        msg = "serial = " + serial + msg;
    }
}
