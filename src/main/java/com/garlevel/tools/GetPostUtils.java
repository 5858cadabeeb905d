/*
 * Sends plain HTTP GET and POST requests through URLConnection and returns the response body as
 * one string. Lines are joined without their line breaks. Any failure is printed, and the method
 * returns whatever was read so far, possibly an empty string.
 */
package com.garlevel.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;

public class GetPostUtils {

	public static String sendGet(String url, String param) {
		if (param != null) {
			// The param string is appended as-is after a question mark, so it must already be
			// URL-encoded.
			url += "?" + param;
		}
		StringBuffer result = new StringBuffer();
		BufferedReader in = null;
		try {

			URL realUrl = new URL(url);
			URLConnection conn = realUrl.openConnection();

			conn.connect();

			in = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				result.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result.toString();
	}

	public static String sendPost(String url, String param) {
		PrintStream out = null;
		BufferedReader in = null;
		StringBuffer result = new StringBuffer();				
		try {
			URL realUrl = new URL(url);
		
			URLConnection conn = realUrl.openConnection();

			conn.setDoInput(true);
			conn.setDoOutput(true);

			// doOutput must be set before the output stream is requested. The param text is
			// written as the raw request body.
			out = new PrintStream(conn.getOutputStream());
	
		
			out.print(param);
			out.flush();
		
			in = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				result.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				out.close();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return result.toString();
	}
}
