/*
 * Wraps a shader program for one 2D texture. It fixes the "position" and "texcoord" attributes at
 * locations 0 and 1 and stores the "uniTrance" and "uSampler" uniform locations for lookup by
 * index.
 */
package com.a.gl;

import android.opengl.GLES20;

/**
 * 二次元テクスチャシェーダプログラム<br>
 * (２次元テクスチャーを1枚だけ扱うシェーダープログラムです。)<br>
 * アプリでプログラムを作り、その後bindAttributesメソッドで属性をリンクし、
 * bindUniformsメソッドでUniform変数をリンクします。
 * 
 */
public class TextureShaderProgram extends ShaderProgram
{
    /**
     * Slot 0 holds the "uniTrance" location and slot 1 the "uSampler" location; -1 means not yet
     * looked up or not found.
     */
    private int[] handles = new int[2];

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    public TextureShaderProgram()
    {
        reset();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    // 返値が負の値の場合はエラーなので中断
    @Override
    public final int getLocation(int index)
    {
        // An index outside the two slots, for example 2, returns -1, the same value that an
        // unresolved uniform gives.
        int val = -1;

        if (index >= 0 && index < handles.length)
        {
            val = handles[index];
        }

        return val;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public final void reset()
    {
        // The superclass state is reset first, then both cached locations go back to -1 so that
        // stale values from an old program are not reused.
        super.reset();
        for (int i = 0; i < handles.length; i++)
        {
            handles[i] = -1;
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    final protected void bindAttributes()
    {
        // glBindAttribLocation only takes effect at the program's next link, so this must run
        // before linking for the indices 0 and 1 to hold.
        GLES20.glBindAttribLocation(getProgramId(), 0, "position");
        GLES20.glBindAttribLocation(getProgramId(), 1, "texcoord");
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    final protected void bindUniforms()
    {
        // Valid only after a successful link, since uniform locations are assigned at link time.
        handles[0] = GLES20.glGetUniformLocation(getProgramId(), "uniTrance");
        handles[1] = GLES20.glGetUniformLocation(getProgramId(), "uSampler");
    }
}
