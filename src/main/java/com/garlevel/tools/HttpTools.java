package com.garlevel.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A form POST (application/x-www-form-urlencoded).
 */
public class HttpTools {

	/**
	 * Posts the map's entries to url, encoded in charset; returns the answer's body, or null when
	 * the server answers other than 200. encode: whether the values are URL-encoded.
	 */
	public static String httpPost(Map<String, Object> params, String url, boolean encode, String charset)
			throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			if (body.length() > 0)
				body.append('&');
			String value = String.valueOf(e.getValue());
			body.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(value, charset) : value);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes(charset));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			return Tools.readStream(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}
}
