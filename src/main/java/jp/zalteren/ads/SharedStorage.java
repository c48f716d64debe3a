/*
 * Process-wide Properties singleton stored in a fixed file on external storage. getInstance
 * creates it on the first call and loads the file if it exists; on failure it logs a warning and
 * still returns the instance. saveToFile writes the current properties back, creating the parent
 * directories and the file first.
 */
package jp.zalteren.ads;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public final class SharedStorage extends Properties {

	// singleton
	private static SharedStorage instance;
	private static String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/net.gree.android.ads/.data";

	/**
	 * Synchronized on the class, so concurrent first calls create and load only one instance.
	 */
	public static synchronized SharedStorage getInstance() {
		if (instance == null) {
			instance = new SharedStorage();
			try {
				instance.loadFromFile();
			} catch (Exception e) {
				Log.w("SharedStorage", "failed to load: " + e.getMessage());
			}
		}
		return instance;
	}

	private SharedStorage() {
		// NOP
	}

	private synchronized void loadFromFile() throws IOException
	{
		File file = new File(filePath);

		if (file.exists()) {
	        FileInputStream in = null;
	        try {
	        	in = new FileInputStream(file);
	        	load(in);
	        } finally {
	            if (in != null) {
	                in.close();
	            }
	        }
		}
	}

	public final synchronized void saveToFile() throws IOException {
		File file = new File(filePath);

		if(!file.exists()) {
			// Parent directories are created before the file, because createNewFile needs its
			// directory to exist.
			file.getParentFile().mkdirs();
			file.createNewFile();
		}

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            super.store(out, "");
        } finally {
            if (out != null) {
            	out.close();
            }
        }
	}
}
