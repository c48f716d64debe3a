// Stand-in for the obfuscated support-library helpers the ad code calls (android.support.v4.b.d_2): non-empty string check, asset bitmap.
package android.support.v4.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public final class d_2 {

	public static boolean a(String s) {
		return !TextUtils.isEmpty(s);
	}

	public static Bitmap a(Context context, String assetName) {
		try {
			InputStream in = context.getAssets().open(assetName);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
