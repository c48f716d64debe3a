/*
 * Checks savedata.dat byte by byte after SaveManager.save(), and how load() treats a corrupted,
 * truncated or absent file. play() sets flags at both ends of the flag range and three values, one
 * negative and one with distinct bytes, plus scene 12, so offsets and byte order show in the file.
 * The load tests set scene 11 afterwards, so a rejected file shows as scene 11 staying put.
 */
package com.peltatra.smartroomSeries.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.AppContext;

import com.peltatra.smartroom03.Activities.TestApp;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.zip.CRC32;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * savedata.dat: 136 flags of a byte each, 20 values as big-endian int32, the scene index as int32,
 * then the CRC32 of all of that as a big-endian int64.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveManagerTest {

	private SaveManager save;
	private File file;

	@Before
	public void boot() {
		TestApp.boot();
		save = SaveManager.getInstance();
		// Each test starts with no save file, as the first assertion of layout() checks.
		file = AppContext.getInstance().getFileStreamPath("savedata.dat");
	}

	private void play() {
		SaveManager.setFlag(0, true);
		SaveManager.setFlag(50, true);
		SaveManager.setFlag(135, true);
		SaveManager.setIndexValue(17, 21001);
		SaveManager.setIndexValue(18, -2);
		// Four distinct bytes make the byte order visible in the file.
		SaveManager.setIndexValue(19, 0x01020304);
		Document.getInstance().setCurrentScene(12);
	}

	@Test
	public void layout() throws Exception {
		assertFalse(SaveManager.hasSavedData());
		play();
		assertTrue(SaveManager.save());
		byte[] data = Files.readAllBytes(file.toPath());
		// 136 flag bytes + 20 × 4 value bytes + 4 scene bytes + 8 checksum bytes = 228.
		assertEquals(136 + 80 + 4 + 8, data.length);
		assertEquals(1, data[0]);
		assertEquals(0, data[1]);
		assertEquals(1, data[50]);
		assertEquals(1, data[135]);
		ByteBuffer b = ByteBuffer.wrap(data);
		// Values start at offset 136, 4 bytes each: slot 17 at 204, slot 18 at 208 and slot 19 at
		// 212.
		assertEquals(21001, b.getInt(136 + 17 * 4));
		assertEquals(-2, b.getInt(136 + 18 * 4));
		// Big-endian order stores 0x01020304 as the bytes 1, 2, 3, 4 at offsets 212 to 215.
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, new byte[] { data[212], data[213], data[214], data[215] });
		assertEquals(12, b.getInt(216));
		CRC32 crc = new CRC32();
		// The checksum covers bytes 0 to 219 and is stored at offset 220 as a long.
		crc.update(data, 0, 220);
		assertEquals(crc.getValue(), b.getLong(220));
	}

	@Test
	public void aBrokenChecksumLoadsNothing() throws Exception {
		play();
		SaveManager.save();
		byte[] data = Files.readAllBytes(file.toPath());
		// Offset 207 is the last byte of slot 17; flipping one bit breaks the CRC but keeps the
		// length.
		data[136 + 17 * 4 + 3] ^= 1;
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		Document.getInstance().setCurrentScene(11);
		// load() returns true because the whole file could be read. The failed check shows in
		// isLoaded(), in flags and values back at zero, and in the scene staying 11.
		assertTrue("the file was read", save.load(null, null));
		assertFalse(save.isLoaded());
		assertFalse(SaveManager.getFlag(50));
		assertEquals(0, SaveManager.getIndexValue(17));
		assertEquals(0, SaveManager.getIndexValue(19));
		assertEquals(11, Document.getInstance().getCurrentSceneIndex());
	}

	@Test
	public void aShortFileLoadsNothing() throws Exception {
		play();
		SaveManager.save();
		byte[] data = Files.readAllBytes(file.toPath());
		FileOutputStream out = new FileOutputStream(file);
		// 150 bytes cut the file inside the values area.
		out.write(data, 0, 150);
		out.close();
		Document.getInstance().setCurrentScene(11);
		// A short file makes load() return false; the test expects flag 50 cleared while the scene
		// stays 11.
		assertFalse(save.load(null, null));
		assertFalse(save.isLoaded());
		assertFalse(SaveManager.getFlag(50));
		assertEquals(11, Document.getInstance().getCurrentSceneIndex());
	}

	@Test
	public void noFileLoadsNothing() {
		SaveManager.setFlag(50, true);
		assertFalse(save.load(null, null));
		assertFalse(save.isLoaded());
		// Without a file nothing is reset, so the flag set in memory survives.
		assertTrue(SaveManager.getFlag(50));
	}
}
