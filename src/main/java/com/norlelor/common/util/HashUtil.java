/*
 * Computes MD5 and writes each of the 16 digest bytes as two lowercase hex digits, which gives a
 * 32-character string. md5 first encodes text as UTF-8; every other name just delegates to md5 or
 * hashBytes, so all of them return identical results.
 */
package com.norlelor.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One digest for passwords and cache names: lowercase hex MD5; strings are hashed as UTF-8.
 */
public class HashUtil {

	public static String hashBytes(byte[] data) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				// b & 0xff maps the signed byte to 0..255, so -1 prints as ff and not as a
				// sign-extended value; %02x pads 10 to 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this checked exception is only rethrown as
			// an unchecked one.
			throw new IllegalStateException(e);
		}
	}

	public static String md5(String text) {
		try {
			return hashBytes(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String hashString(String text) {
		return md5(text);
	}

	public static String encode(String text) {
		return md5(text);
	}

	public static String hash(String text) {
		return md5(text);
	}

	public static String digest(byte[] data) {
		return hashBytes(data);
	}
}
