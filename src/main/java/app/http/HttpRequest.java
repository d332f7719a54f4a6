/*
 * Sends a GET request over HttpsURLConnection. execute appends the params map to the URL through
 * appendQuery, adds every header collected by addHeader, and reads the whole body as UTF-8 text.
 * The response code and body are wrapped in an HttpResponse, and the stream and connection are
 * released in a finally block whether reading succeeds or throws.
 */
package app.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Request wrapper around HttpUrlConnection.
 */
public final class HttpRequest {

	public final String url;
	public final Map<String, String> params;
	/**
	 * Raw map filled through addHeader; execute casts each key and value back to String when it
	 * sets the request properties.
	 */
	public final HashMap headers;



	public HttpRequest(String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
		headers = new HashMap();
	}



	public HttpRequest addHeader(String key, String value) {
		headers.put(key, value);
		// Returns this so calls can be chained after the constructor.
		return this;
	}

	/**
	 * Keys are added as given, non-null values are URL-encoded as UTF-8 form data, and a null
	 * value yields key=. Example: base /p?a=1 with b set to x y gives /p?a=1&b=x+y, base /p gives
	 * /p?b=x+y, and base /p?a=1& gets no extra separator.
	 */
	public String appendQuery(String stringUrl, Map<String, String> params)
			throws UnsupportedEncodingException {

		StringBuilder queryString = new StringBuilder();
		Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();

		Map.Entry<String, String> firstValue = iter.next();
		queryString.append(firstValue.getKey()).append("=");
		queryString.append(
				firstValue.getValue() != null
						? URLEncoder.encode(firstValue.getValue(), "UTF-8")
						: "");

		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			queryString.append("&").append(entry.getKey()).append("=");
			queryString.append(
					entry.getValue() != null
							? URLEncoder.encode(entry.getValue(), "UTF-8")
							: "");
		}

		String urlQueryString = queryString.toString();
		if (urlQueryString.isEmpty()) {
			return stringUrl;
		}

		if (stringUrl.contains("?")) {
			if (!stringUrl.endsWith("&")) {
				urlQueryString = "&" + urlQueryString;
			}
		} else {
			urlQueryString = "?" + urlQueryString;
		}

		return stringUrl + urlQueryString;
	}

	public HttpResponse execute() throws IOException {
		InputStream responseStream = null;
		HttpsURLConnection connection = null;

		try {
			String canonicalUrl = appendQuery(url, params);
			String logMessage = "GET Request URL: " + canonicalUrl;
			// The full URL, query included, is logged only when verbose logging is enabled for
			// that tag.
			if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
				Log.v("FirebaseCrashlytics", logMessage, null);
			}

			URL url = new URL(canonicalUrl);
			connection = (HttpsURLConnection) url.openConnection();
			// Connecting and each read give up with an exception after 10 seconds.
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");
			Iterator httpHeaders = headers.entrySet().iterator();

			while (httpHeaders.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) httpHeaders.next();
				connection.addRequestProperty((String) mapEntry.getKey(), (String) mapEntry.getValue());
			}

			connection.connect();
			int responseCode = connection.getResponseCode();
			responseStream = connection.getInputStream();
			String responseBody = null;
			if (responseStream != null) {
				Reader in = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
				char[] buf = new char[8192];
				StringBuilder s = new StringBuilder();
				int read;

				// Reads 8192 chars at a time until the end of the stream, so the whole body is
				// held in memory as one string.
				while ((read = in.read(buf)) != -1) {
					s.append(buf, 0, read);
				}
				responseBody = s.toString();
			}

			HttpResponse httpResp = new HttpResponse(responseCode, responseBody);
			return httpResp;
		} finally {
			if (responseStream != null) {
				responseStream.close();
			}
			if (connection != null) {
				connection.disconnect();
			}
		}

	}

}
