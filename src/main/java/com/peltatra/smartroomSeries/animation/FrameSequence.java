/*
 * Wraps an int[][] table as an array of Frames, one per row, with bounds-checked access that
 * throws AssertionError on a bad index.
 */
package com.peltatra.smartroomSeries.animation;

public final class FrameSequence
{
	Frame[] frames = null;
	
	public FrameSequence(int[][] data)
	{
		if (data.length > 1) {
			String message = "array length = " + data.length; 
		}
		frames = new Frame[data.length];
		for (int i = 0; i < data.length; ++i) {
			frames[i] = new Frame(data[i]);
		}
	}
	
	public final int getFrameCount()
	{
		return frames.length;
	}
	
	public final Frame getFrame(int index)
	{
		if ((index < 0) || (index >= frames.length)) {
			throw new AssertionError();
		}
		return frames[index];
	}
}
