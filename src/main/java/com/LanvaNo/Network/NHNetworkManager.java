/*
 * Wraps one shared Apache HttpClient in a singleton and turns HTTP GET and form POST responses
 * into strings or org.json values. The private constructor builds the client once, with HTTP/1.1,
 * a 3-second connect timeout, a 5-second read timeout and a thread-safe pooled connection manager.
 * Each request method reaches that client through sharedManager(). After shutdownHttpClient()
 * closes the pool and nulls the singleton, sharedManager() returns null and a later request throws
 * NullPointerException. Checked exceptions are printed and end as a null result, or as no effect
 * for excuteGet, instead of being thrown.
 */
package com.LanvaNo.Network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NHNetworkManager {

	/**
	 * Milliseconds allowed to open a connection before the attempt fails.
	 */
	private final static int CONNECTION_TIME_OUT = 3000;
	/**
	 * Milliseconds a socket read may block waiting for data before it fails with an IOException.
	 */
	private final static int SO_TIME_OUT = 5000;
	/**
	 * Built eagerly when the class loads; shutdownHttpClient() sets it to null and nothing here
	 * recreates it.
	 */
	private static NHNetworkManager sManager = new NHNetworkManager();
	private final HttpClient mHttpClient;
	
	public static NHNetworkManager sharedManager() {
		return sManager;
	}
	
	/**
	 * Closes the pooled connections, then drops the singleton; a second call does nothing, since
	 * the outer check skips a null manager.
	 */
	public static void shutdownHttpClient() {
		if (sManager != null) {
			HttpClient httpClient = sharedManager().getHttpClient();
			if (httpClient != null) {
				if (httpClient.getConnectionManager() != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
		}
		
		sManager = null;
	}
	
	private NHNetworkManager() {
		mHttpClient = createHttpClient();
	}
	
	/**
	 * The ThreadSafeClientConnManager lets several threads run requests through this one client
	 * with connections drawn from a shared pool, and the registry maps http to port 80 and https
	 * to 443.
	 */
	private HttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
		// With Expect: 100-continue, a request with a body waits for the server's interim reply
		// before sending that body.
		HttpProtocolParams.setUseExpectContinue(params, true);
		
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIME_OUT);
		HttpConnectionParams.setSoTimeout(params, SO_TIME_OUT);
		
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
		
		return new DefaultHttpClient(conMgr, params);
	}
	
	private HttpClient getHttpClient() {
		return mHttpClient;
	}
	
	/**
	 * Sends a GET only for its effect on the server; the status code and body are ignored, and a
	 * bad URI or I/O failure is printed and swallowed.
	 */
	public void excuteGet(String url) {
		HttpClient client = sharedManager().getHttpClient();
		HttpGet request = new HttpGet();
		
		try {
			request.setURI(new URI(url));
			// The body is read to its end so the pooled connection is given back.
			client.execute(request).getEntity().consumeContent();
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the whole body decoded with the charset named by enc, whatever the status code.
	 * readLine drops line breaks, so a body of "a\nb" comes back as "ab". An unknown charset name,
	 * a bad URI or an I/O failure gives null.
	 */
	public String getStr(String url, String enc) {
		String result = null;
		
		HttpClient client = sharedManager().getHttpClient();
		HttpGet request = new HttpGet();
		
		try {
			request.setURI(new URI(url));
			
			HttpResponse responese = client.execute(request);
			BufferedReader br = new BufferedReader(new InputStreamReader(
				responese.getEntity().getContent(), enc));
			
			StringBuffer sb = new StringBuffer("");
			String str = "";
			
			while ((str = br.readLine()) != null)
				sb.append(str); // get json

			result = sb.toString();
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		return result;
	}
	
	/**
	 * A failed fetch (getStr gives null) or a malformed body yields null.
	 */
	public JSONObject getJsonObjectUrl(String url) {
		JSONObject json = null;
		String str = getStr(url, "utf-8");

		try {
			if (str != null)
				json = new JSONObject(str);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * Same as getJsonObjectUrl but expects a top-level JSON array; a body such as {"a":1} fails to
	 * parse and gives null.
	 */
	public JSONArray getJsonArrayUrl(String url) {
		JSONArray json = null;
		String str = getStr(url, "utf-8");
		
		try {
			if (str != null)
				json = new JSONArray(str);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * POSTs the pairs as an application/x-www-form-urlencoded body and parses the reply as one
	 * JSON object. Lines are joined again with the platform line separator, which the JSON parser
	 * reads as whitespace. A non-JSON reply or any I/O failure gives null.
	 */
	public JSONObject postUrl(String url, List <NameValuePair> postParameters) {
		JSONObject json = null;
		BufferedReader reader = null;

		try {
			HttpClient client = sharedManager().getHttpClient();
			HttpPost request = new HttpPost(url);
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postParameters);
			
			request.setEntity(entity);
			HttpResponse response = client.execute(request);
			// No charset is passed, so the reply is decoded with the platform default charset.
			reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));			
			StringBuffer sb = new StringBuffer("");
			String line = "";
			
	        String NL = System.getProperty("line.separator");
	        
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + NL);
	        }
	        reader.close();
			json = new JSONObject(sb.toString());
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, so the reader is also closed when an exception skipped the close
			// inside the try.
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return json;
	}
}
