/*
 * A parts loader that registers nothing in the given registry and always returns true.
 */
package com.peltatra.smartroom03.presets;

import java.util.HashMap;

/**
 * Registers no sheet; nothing the game shows asks for one from here.
 */
public final class ScenePartsLoaderH {

	public static boolean loadParts(HashMap textureRegistry) {
		return true;
	}
}
