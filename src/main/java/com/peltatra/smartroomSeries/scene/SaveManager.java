/*
 * Keeps game flags and integer variables in static arrays shared by all callers, and saves or
 * restores them with the current scene index in an app-private file. The constructor sizes the
 * arrays and, through reset, registers itself as the instance, so it must run before any static
 * getter, setter, save or load. save writes the bytes followed by a CRC32 of them. load reads them
 * back and checks that CRC32; only on a match does it restore the scene and mark the data loaded.
 */
package com.peltatra.smartroomSeries.scene;

import android.content.Context;

import app.AdActivity;
import app.AppContext;

import com.a.gl.AbstractRenderer;
import com.peltatra.smartroom03.GameRenderer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

public class SaveManager {
	private static boolean[] flags = null;

	private static int[] values = null;

	private static SaveManager instance = null;

	private boolean loaded = false;

	private final static String FILENAME = "savedata.dat";

	// file layout: flags (1 byte each), values (4 bytes each),
	// scene index (4 bytes), CRC32 of the preceding bytes (8 bytes)

	public SaveManager(int flagNum, int valueNum) {
		flags = new boolean[flagNum];
		values = new int[valueNum];
		reset();

	}

	/**
	 * Reads four bytes big-endian, ByteBuffer's default order, matching intToBytes.
	 */
	private static int bytesToInt(byte[] buf) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(buf);
		return byteBuffer.asIntBuffer().get();
	}

	public static SaveManager getInstance() {
		return instance;
	}

	public static void setIndexValue(int idx, int value) {
		assert (values != null);
		assert (0 <= idx && idx < values.length);
		values[idx] = value;
		if (idx != 15) {
			String str = "indexVariable = " + idx + " change to " + value;
		}
		// After storing, the renderer is told of the change if one exists; the renderer instance
		// is cast to GameRenderer.
		GameRenderer scene = (GameRenderer) AbstractRenderer.getInstance();
		if (scene != null) {
			scene.onIndexValueChanged(idx, value);
		}

	}

	public static void setFlag(int idx, boolean value) {
		assert (flags != null);
		assert (0 <= idx && idx < flags.length);
		flags[idx] = value;

		// Each set to true, even of a flag already true, reports that flag's name from flagNames
		// as a tracking event when it has one; clearing reports nothing.
		if (value) {
			String fname = (String) flagNames.get(idx);
			if (null != fname) {
				AdActivity.trackEvent("check", "flag", fname);
			}
		}
	}

	public static boolean getFlag(int idx) {
		assert (flags != null);
		assert (0 <= idx && idx < flags.length);

		return flags[idx];
	}

	private static byte[] longToBytes(long val) {
		byte[] buf = null;
		try {
			buf = new byte[8];

			for (int i = 0; i < buf.length; i++) {
				// Writes big-endian, lowest byte last. A CRC32 value fits in 32 bits, so e.g.
				// 0x1234ABCD becomes 00 00 00 00 12 34 AB CD.
				buf[buf.length - 1 - i] = (byte) (val & 0xFF);
				val >>= 8;
			}
		} catch (Exception e) {
			e.getMessage();
			buf = null;
		}
		return buf;
	}

	public static int getIndexValue(int indexVariable) {
		assert (values != null);
		assert (0 <= indexVariable && indexVariable < values.length);

		return values[indexVariable];
	}

	private static byte[] intToBytes(int value) {
		byte[] buf = null;
		try {
			buf = new byte[4];
			buf[3] = (byte) (value & 0xff);
			buf[2] = (byte) ((value >>> 8) & 0xff);
			buf[1] = (byte) ((value >>> 16) & 0xff);
			buf[0] = (byte) ((value >>> 24) & 0xff);
		} catch (Exception e) {
			e.getMessage();
			buf = null;
		}
		return buf;
	}

	public static boolean save() {
		boolean ret = true;
		FileOutputStream output = null;
		try {
			Context context = AppContext.getInstance();
			output = context.openFileOutput(FILENAME,
					context.MODE_PRIVATE);
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] data;
			// This write order must match what load reads: flags, values, then scene index.
			for (int i = 0; i < flags.length; i++) {
				if (flags[i]) {
					buf.write(1);
				} else {
					buf.write(0);
				}
			}
			for (int i = 0; i < values.length; i++) {
				buf.write(intToBytes(values[i]));
			}
			{
				Document doc = Document.getInstance();
				buf.write(intToBytes(doc.getCurrentSceneIndex()));
			}
			data = buf.toByteArray();
			CRC32 crc32 = new CRC32();
			crc32.reset();
			crc32.update(data);

			byte[] checksum = longToBytes(crc32.getValue());

			output.write(data);
			output.write(checksum);
			output.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			ret = false;
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
			}
		}
		return ret;
	}

	public static boolean hasSavedData() {
		boolean ret = false;
		try {
			AppContext ac = AppContext.getInstance();
			File file = ac.getFileStreamPath(FILENAME);
			ret = file.exists();
		} catch (Exception e) {
			e.getMessage();
		}
		return ret;
	}

	public final void markLoaded(boolean bLoaded) {
		loaded = bLoaded;
	}

	/**
	 * With flagsOut non-null, only the flags are read, into flagsOut[0]; values, scene and
	 * checksum are left alone. The file must be sized for the current flag and value counts.
	 */
	public final boolean load(boolean[][] flagsOut, int[][] valuesOut) {
		boolean flagsOnly = false;
		boolean ret = false;
		FileInputStream input = null;

		try {
			if (flagsOut != null) {
				flagsOnly = true;
				if (flagsOut != null) {
					flagsOut[0] = new boolean[flags.length];

				}
			}
			AppContext ac = AppContext.getInstance();
			if (hasSavedData()) {

				Context context = ac.getApplicationContext();
				input = context.openFileInput(FILENAME);
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] chunk = new byte[1024];
				while (true) {
					int len = input.read(chunk);
					if (len == -1) {
						break;
					}
					buf.write(chunk, 0, len);
				}
				byte[] data = buf.toByteArray();
				int idx = 0;
				for (int i = 0; i < flags.length; i++, idx++) {
					boolean tmp;
					// Any byte other than 1 reads as false.
					if (data[idx] == 1) {
						tmp = true;
					} else {
						tmp = false;
					}
					if (!flagsOnly || flagsOut == null) {
						flags[i] = tmp;
					} else {
						flagsOut[0][i] = tmp;
					}
				}

				byte[] btmp = new byte[4];
				// Value bytes are read in both modes but stored only on a full load.
				for (int i = 0; i < values.length; i++) {
					for (int j = 0; j < btmp.length; j++, idx++) {
						btmp[j] = data[idx];
					}
					int tmp = bytesToInt(btmp);
					if (!flagsOnly) {
						values[i] = tmp;
					}
				}
				if (!flagsOnly) {
					btmp = new byte[4];

					for (int i = 0; i < btmp.length; i++, idx++) {
						btmp[i] = data[idx];
					}
					int sceneIdx = bytesToInt(btmp);
					{
						btmp = new byte[8];
						for (int i = 0; i < btmp.length; i++, idx++) {
							btmp[i] = data[idx];
						}
					}
					{
						ByteBuffer bb = ByteBuffer.wrap(btmp);
						long checksumFromBuffer = bb.asLongBuffer().get();

						CRC32 crc32 = new CRC32();
						crc32.reset();
						// The checksum covers everything before the last eight bytes.
						crc32.update(data, 0, data.length - btmp.length);
						long checksumFromData = crc32.getValue();
						if (checksumFromBuffer != checksumFromData) {
							// Flags and values were already written to the live arrays above, so a
							// mismatch must clear them; the scene stays unchanged and loaded stays
							// false.
							reset();
						} else {
							Document.getInstance().setCurrentScene(
									sceneIdx );
							loaded = true;
						}

					}
				}

				input.close();
				// ret is true whenever the file existed and was read through, even when the
				// checksum failed and the data was reset; on a full load isLoaded tells the two
				// cases apart.
				ret = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			// A file shorter than the layout is broken too: what was read of it is cleared, as on
			// a checksum mismatch.
			if (!flagsOnly) {
				reset();
			}
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
			}
		}
		return ret;
	}

	public final void reset() {
		for (int i = 0; i < flags.length; i++) {
			flags[i] = false;
		}
		for (int i = 0; i < values.length; i++) {
			values[i] = 0;
		}
		// Because the constructor calls this, the most recently constructed SaveManager is what
		// getInstance returns.
		instance = this;
		loaded = false;
		// flagNames is static, so every reset rebuilds the same three entries whichever instance
		// calls it.
		flagNames.clear();
		flagNames.put(0x83,"s00-OpenningEnd");
		flagNames.put(0x85,"s10-Succeed");
		flagNames.put(0x86,"s11-False");

	}

	public final boolean isLoaded() {
		return loaded;
	}

	private static Map flagNames = new HashMap();
	
	

}
