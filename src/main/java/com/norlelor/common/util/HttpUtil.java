/*
 * Sends a URL-encoded form POST with a fresh client and returns the response body as a string, or
 * null when there is no body or the request fails.
 */
package com.norlelor.common.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtil {

	public static String postForm(String url, List<NameValuePair> params) throws AppException {
		String responseBody = null;
		HttpPost httpPost = null;
		try {
			URI uri = new URI(url);
			httpPost = new HttpPost(uri);
		} catch (URISyntaxException e) {
			// A URL that is not a valid URI is retried with spaces turned into '+' and passed to
			// HttpPost as a string.
			httpPost = new HttpPost(url.replace(' ', '+')); 
			e.printStackTrace();
		}
	
		// Null or empty params send no body; otherwise the parameters are encoded as UTF-8.
		if(params != null && params.size() > 0) {
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse;
			httpResponse = client.execute(httpPost);
			
			HttpEntity entity = httpResponse.getEntity();

			if (entity != null) {
				byte[] b_responseBody = EntityUtils.toByteArray(entity);
				// The bytes are decoded with the platform default charset, not the charset the
				// response declares.
				responseBody = new String(b_responseBody);
			} else {
				responseBody = null;
			}
 
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Shutdown runs in finally, so each call releases its own client's connections even
			// after a failure. Protocol and I/O errors only print a trace and leave the result
			// null.
			client.getConnectionManager().shutdown();
		}
		return responseBody;
	}
}
