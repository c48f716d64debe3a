/*
 * Keeps one integer state for a subclass's step machine. The state starts at -1 until the subclass
 * sets its own, and release is passed on to the subclass's onRelease.
 */
package com.peltatra.smartroomSeries.task;

import javax.microedition.khronos.opengles.GL10;

public abstract class StepTask
{
    private int state;
    
    public final void setState(final int state) {
        this.state = state;
    }
    
    public final int getState() {
        return state;
    }
    
    protected abstract void onRelease(final GL10 gl);
    
    public void release(final GL10 gl) {
        onRelease(gl);
    }
    
    public StepTask() {
        state = -1;
    }
}
