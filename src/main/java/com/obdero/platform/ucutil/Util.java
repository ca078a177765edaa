/*
 * Provides an MD5 hex digest and a blocking JSON POST that returns the reply as text.
 */
package com.obdero.platform.ucutil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Util {

	/**
	 * The lowercase hex MD5 of the text's UTF-8 bytes.
	 */
	public static String getMD5Str(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// %02x keeps leading zeros and prints a byte as unsigned, so 0x0a gives "0a" and -1
			// gives "ff"; the result is always 32 characters.
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/**
	 * POSTs body to url and returns the response's body.
	 */
	public static String doPost(String url, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// Connecting and reading are each capped at ten seconds, so a silent server makes the call
		// throw rather than hang.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes(StandardCharsets.UTF_8));
		out.close();
		// For an error status this throws IOException instead of giving the body, so a caller only
		// ever sees success replies.
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream response = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			response.write(buf, 0, n);
		}
		in.close();
		conn.disconnect();
		// Decoded as UTF-8 whatever charset the reply declares.
		return response.toString("UTF-8");
	}
}
