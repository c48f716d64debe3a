/*
 * Fetches an image over HTTP synchronously and decodes it into a Bitmap, returning null on any
 * failure. Each call builds a fresh DefaultHttpClient with 10-second connect and read timeouts. A
 * 200 or 304 response has its body decoded by BitmapFactory, while any other status or any
 * exception yields null. Because decodeStream itself returns null for data it cannot decode, a
 * successful response with a non-image body also gives null.
 */
package jp.basicinc.gamefeat.android.sdk.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Simple Image Downloader class
 *
 */
public final class ImageDownloader {
    
    // Http connection timeout
    private static int timeoutMillis = 10000;

    /**
     * Downloads an image synchronously
     * @param url Resource locator
     * @return Downloaded Bitmap object, null if failed
     */
    public static Bitmap downloadBitmap(String url)
    {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        
        HttpParams httpParams = httpClient.getParams();
        HttpConnectionParams.setConnectionTimeout( httpParams, timeoutMillis );
        HttpConnectionParams.setSoTimeout( httpParams, timeoutMillis );
        // The user agent given to HttpUtil.setUserAgent is not applied here; the parameter is set
        // to null instead.
        httpClient.getParams().setParameter( HttpUtil.userAgentKey, null );

        Bitmap bitmap;
        
        try {
            HttpGet method = new HttpGet( url );
            HttpResponse response = httpClient.execute( method );
            switch( response.getStatusLine().getStatusCode() ) {
              /* Valid HTTP RESPONSE CODE */
              case HttpStatus.SC_OK:
              // A 304 usually has no body, and if the entity is missing, the resulting exception
              // is caught below and null is returned.
              case HttpStatus.SC_NOT_MODIFIED:
                InputStream in = response.getEntity().getContent();
                bitmap = BitmapFactory.decodeStream( in );
                in.close();
                break;
              /* HTTP ERROR */
              default:
                bitmap = null;
                break;
            }
        } catch( SocketTimeoutException e ) {
            e.printStackTrace();
            bitmap = null;
        } catch( IOException e ) {
            e.printStackTrace();
            bitmap = null;
        } catch( Exception e ) {
            e.printStackTrace();
            bitmap = null;
        }
        
        return bitmap;
    }

}
