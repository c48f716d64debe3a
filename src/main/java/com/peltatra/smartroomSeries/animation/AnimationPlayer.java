/*
 * Plays a FrameSequence fetched from TextureRegistry by sheet name and key, moving time forward by
 * a fixed 16 units on each advance call. Each frame's duration decides when to move on, and its
 * nextIndex decides how far to jump. Past the end, the player restarts at frame 0 if looping, or
 * else marks itself finished.
 */
package com.peltatra.smartroomSeries.animation;

public final class AnimationPlayer {
	private FrameSequence frames      = null;
	private int           frameIndex  = -1;
	private int           elapsed     = 0;
	private boolean       loop        = false;
	private boolean       finished    = false;
	private String        key         = null;
	
	public final Frame getFrame(int offset)
	{
		// Offset is relative to the current frame; an index out of range throws AssertionError
		// from FrameSequence.
		return frames.getFrame(frameIndex + offset);
	}
	
	public final FrameSequence getFrames()
	{
		return frames;
	}
	
	/**
	 * Lookup failures are swallowed and leave the previous state. getKey returns the
	 * tiledesc given here.
	 */
	public final void load(String sheetName, String tiledesc, boolean loop)
	{
		try {
			frames = TextureRegistry.getInstance().getSequence(sheetName, tiledesc);
			this.key = tiledesc;
			this.loop = loop;
			frameIndex = 0;
		} catch (Exception e) {
		}
	}
	
	public final int getFrameIndex() 
	{
		return frameIndex;
	}
	
	public final boolean isFinished()
	{
		return finished;
	}
	
	public final void reset()
	{
		frames = null;
		frameIndex = -1;
		elapsed = 0;
		loop = false;
		finished = false;
	}
	
	public final String getKey()
	{
		return key;
	}
	
	public final void advance()
	{
		elapsed += 16;
		// Example: with a duration of 40, the frame switches on the third call (48 > 40), and 8
		// carries into the next frame.
		if ((null != frames) && (elapsed > frames.getFrame(frameIndex).duration)) {
			elapsed -= frames.getFrame(frameIndex).duration;
			
			int nextIndex = frameIndex + frames.getFrame(frameIndex).nextIndex;
			if (nextIndex < frames.frames.length) {
				frameIndex = nextIndex;
				return;
			}
			if (this.loop) {
				frameIndex = 0;
				elapsed = 0;
			}
			else {
				finished = true;
				return;
			}
		}
	}
}
