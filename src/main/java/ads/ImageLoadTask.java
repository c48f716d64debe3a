/*
 * Downloads one image over HTTP on an AsyncTask worker thread and passes the result to an
 * ImageResultHandler on the UI thread. doInBackground reads the whole response into a byte array
 * and measures its dimensions. onPostExecute hands over the ImageData, or null when anything
 * failed, and the handler decides whether the view still wants it.
 */
package ads;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpStatus;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.util.EntityUtils;

final class ImageLoadTask extends AsyncTask
{
	/** 読み込み先のURL */
	private final String url;
	/** 読み込んだ画像の処理ハンドラ */
	private final ImageResultHandler resultHandler;

	ImageLoadTask(String url, ImageResultHandler handler)
	{
		this.url = url;
		this.resultHandler = handler;
	}

	/**
	 * ウェブ上に掲載された画像を取得。<br>
	 * 取得に失敗した場合nullを返します。
	 * @return 画像データ。
	 */
	private ImageData downloadImage()
	{
		byte[] pixels = null;
		int width = 0;
		int height = 0;
		HttpURLConnection conn = null;
		try {
		      conn = (HttpURLConnection) new URL(url).openConnection();
		      conn.setRequestMethod("GET");
		      // Connect and read are each limited to 3 seconds; a timeout throws and ends in the
		      // null result below.
		      conn.setConnectTimeout(3000);
		      conn.setReadTimeout(3000);
		      conn.setUseCaches(false);
		      conn.setDoInput(true);
		      final int code = conn.getResponseCode();
		      // Any status other than 200 is thrown so it takes the same logged, null-returning
		      // path as network errors.
		      if (HttpStatus.SC_OK != code)
		    	  throw new Exception("response code: " + code);
		      // The stream is wrapped in an entity so EntityUtils can read the full body into
		      // memory in one call.
		      BasicHttpEntity entity = new BasicHttpEntity();
		      entity.setContent(conn.getInputStream());
		      entity.setContentLength((long)conn.getContentLength());
		      entity.setContentEncoding(conn.getContentEncoding());
		      entity.setContentType(conn.getContentType());
              pixels = EntityUtils.toByteArray(entity);
              // サイズを測る
              BitmapFactory.Options options = new BitmapFactory.Options();
              // With inJustDecodeBounds set, only the header is parsed to fill outWidth and
              // outHeight; no bitmap is allocated.
              options.inJustDecodeBounds = true;
              BitmapFactory.decodeByteArray(pixels, 0, pixels.length, options);
              width = options.outWidth;
              height = options.outHeight;
        } catch (Exception e) {
            SdkLog.logErrorWithCause(ErrorCode.ERR_HTTP_REQUEST, e);
            return null;
        } finally {
            // Runs on both the success and the failure path, so the connection is always released.
            if (conn != null)
                conn.disconnect();
        }
		return new ImageData(pixels, width, height);
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return downloadImage();
	}

    @Override
    protected final void onPostExecute(Object res)
    {
		resultHandler.onImageReady((ImageData)res);
    }
}
