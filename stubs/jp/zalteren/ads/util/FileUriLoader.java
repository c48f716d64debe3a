// Stand-in for the ZalteRen SDK's file URI reader (jp.zalteren.ads.util.FileUriLoader): opens readable local files.
package jp.zalteren.ads.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUriLoader {

	public static boolean canOpen(Uri uri) {
		return uri.getPath() != null && new File(uri.getPath()).canRead();
	}

	public static InputStream open(Context context, Uri uri) throws IOException {
		return new FileInputStream(uri.getPath());
	}
}
