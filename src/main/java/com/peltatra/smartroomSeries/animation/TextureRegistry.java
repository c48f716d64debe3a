/*
 * Abstract singleton mapping lowercase sheet names to maps of lowercase keys to FrameSequences.
 * Subclasses fill textures in registerSheets, which the constructor calls before publishing the
 * instance.
 */
package com.peltatra.smartroomSeries.animation;

import java.util.HashMap;
import java.util.Iterator;

public abstract class TextureRegistry
{
	private static TextureRegistry instance = null;
	protected HashMap textures;
	
	public TextureRegistry()
	{
		textures = new HashMap();
		this.registerSheets();
		instance = this;
	}
	
	public static TextureRegistry getInstance()
	{
		return instance;
	}
	
	public abstract boolean registerSheets();
	
	public final FrameSequence getSequence(String name, String key)
	{
		// One extension is stripped, e.g. BG003.png becomes BG003; a name with two dots throws.
		if (name.contains(".")) {
			String[] array = name.split("\\.");
			if (array.length != 2) {
				throw new RuntimeException();
			}
			name = array[0];
		}
		
		// An unknown sheet throws, while an unknown key in a known sheet returns null.
		HashMap dict = (HashMap)textures.get(name.toLowerCase());
		if (null == dict) {
			Iterator <String> it = textures.keySet().iterator();
			while (it.hasNext()) {
				String skey = "key = " + it.next();
			}
			throw new RuntimeException();
		}
		
		return (FrameSequence)dict.get(key.toLowerCase());
	}
}
