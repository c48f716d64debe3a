/*
 * Performs blocking HTTP GET and form POST requests and reports each outcome as a HashMap holding
 * two strings: a status code under statusCodeKey and the response body under resultKey. Every call
 * builds its own DefaultHttpClient with 10-second connect and read timeouts and the user agent
 * last given to setUserAgent, and shuts its connection manager down in a finally block. Only a 200
 * response yields "1" and a body. Any other status gives "-1", a socket timeout "-2", another I/O
 * error "-3" and any other exception "-1", each with an empty body.
 */
package jp.basicinc.gamefeat.android.sdk.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Simple Http I/O class
 *
 */
public final class HttpUtil {

	// Parameters used as result of Http manipulation 
    public static String statusCodeKey = "status_code";
    public static String resultKey = "result";

    // Result status codes on HTTP
    public static int successCode = 1;
	/**
	 * Codes are put in the result map as their decimal strings, e.g. timeoutCode becomes "-2".
	 */
	private static int errorCode = -1;
	private static int timeoutCode = -2;
	private static int ioErrorCode = -3;
	
	// Http connection timeout
	private static int timeoutMillis = 10000;
	
	/**
	 * Starts null until setUserAgent is called, and the current value is applied to each new
	 * client's parameters.
	 */
	private static String userAgent;
    /**
     * Name of the HttpClient parameter that carries the User-Agent header.
     */
    public static String userAgentKey = "http.useragent";

    public static void setUserAgent(String userAgent)
    {
        HttpUtil.userAgent = userAgent;
    }

    /**
     * Reads http resource synchronously
     * 
     * @param url Resource locator
     * @return Result Map
     */
    public static HashMap get(String url)
    {
    	DefaultHttpClient httpClient = new DefaultHttpClient();
		
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout( httpParams, timeoutMillis );
		HttpConnectionParams.setSoTimeout( httpParams, timeoutMillis );
        httpClient.getParams().setParameter( userAgentKey, userAgent );

        // Starts empty so every failure path still stores "" under resultKey.
        String result = "";
		HashMap resultMap = new HashMap();
		
		try {
			HttpGet method = new HttpGet( url );
			HttpResponse response = httpClient.execute( method );
			switch( response.getStatusLine().getStatusCode() ) {
			  case HttpStatus.SC_OK:
				resultMap.put( statusCodeKey, successCode + "" );
				
			    // The body is decoded with the platform default charset, since no charset is given
			    // to InputStreamReader.
			    InputStream is = response.getEntity().getContent();
			    InputStreamReader isr = new InputStreamReader( is );
			    BufferedReader br = new BufferedReader( isr );
			    
			    StringBuilder source = new StringBuilder();
			    String line;
			    // readLine drops line terminators and nothing puts them back, so a body of "a\nb"
			    // is returned as "ab".
			    while( ( line = br.readLine() ) != null ) {
			    	source.append( line );
			    }
			    result = source.toString();
			    is.close();
			    break;
			  default:
				resultMap.put( statusCodeKey, errorCode + "" );
				break;
			}
		} catch( SocketTimeoutException e ) {
			e.printStackTrace();
			// SocketTimeoutException is a subclass of IOException, so this handler must stay
			// before the IOException one to report -2 rather than -3.
			resultMap.put( statusCodeKey, timeoutCode + "" );
		} catch( IOException e ) {
			e.printStackTrace();
			resultMap.put( statusCodeKey, ioErrorCode + "" );
		} catch( Exception e ) {
			e.printStackTrace();
			resultMap.put( statusCodeKey, errorCode + "" );
		} finally {
			// The client is not reused, so shutting its connection manager here releases its
			// connections whatever the outcome.
			httpClient.getConnectionManager().shutdown();
		}
		
		// Written after the try so resultKey is present in every returned map, holding "" unless
		// the status was 200.
		resultMap.put( resultKey, result );
	
		return resultMap;
    }
    
    /**
     * Posts the fields of a json object as form data synchronously
     * @param url Resource locator
     * @param json Json object whose fields are posted
     * @return Result Map
     */
    public static HashMap postJson( String url, String json )
    {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout( httpParams, timeoutMillis );
		HttpConnectionParams.setSoTimeout( httpParams, timeoutMillis );
        httpClient.getParams().setParameter( userAgentKey, userAgent );

		HashMap resultMap = new HashMap();
		String result = "";
		
		try {
			HttpPost method = new HttpPost( url );
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
			
			JSONObject rootObject;
			try {
			    // A string that cannot be parsed falls back to an empty object, so the POST is
			    // still sent, with no fields.
			    rootObject = new JSONObject( json );
			} catch( Exception e ) {
			    rootObject = new JSONObject(); 
			}

			@SuppressWarnings("unchecked")
			Iterator<String> iter = rootObject.keys();
			while( iter.hasNext() ) {
	             String key = iter.next();
	             Object valueObject = rootObject.get( key );
	             // Each top-level key becomes one URL-encoded form field, and an array is sent as
	             // its JSON text, so {"ids":[1,2],"n":"x"} posts ids=[1,2] and n=x.
	             if( valueObject instanceof JSONArray ) {
	                     nameValuePairs.add( new BasicNameValuePair( key, ( (JSONArray) valueObject ).toString() ) );
	             } else {
	                     nameValuePairs.add( new BasicNameValuePair( key, valueObject.toString() ) );
	             }
	        }
			method.setEntity( new UrlEncodedFormEntity( nameValuePairs ) );
	        // From here on, status and body handling match get.
	        HttpResponse response = httpClient.execute( method );

        	switch( response.getStatusLine().getStatusCode() ) {
			  case HttpStatus.SC_OK:
				resultMap.put( statusCodeKey, successCode + "" );

			    InputStream is = response.getEntity().getContent();
			    InputStreamReader isr = new InputStreamReader( is );
			    BufferedReader br = new BufferedReader( isr );
	
			    StringBuilder source = new StringBuilder();
			    String line;
			    while( ( line = br.readLine() ) != null ) {
			    	source.append( line );
			    }
			    result = source.toString();
			    is.close();
			    break;
			  default:
				resultMap.put( statusCodeKey, errorCode + "" );
				break;
			}
		} catch( SocketTimeoutException e ) {
			e.printStackTrace();
			resultMap.put( statusCodeKey, timeoutCode + "" );
		} catch( IOException e ) {
			e.printStackTrace();
			resultMap.put( statusCodeKey, ioErrorCode + "" );
		} catch( Exception e ) {
			e.printStackTrace();
			resultMap.put( statusCodeKey, errorCode + "" );
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		
		resultMap.put( resultKey, result );
		
		return resultMap;
    }

}
