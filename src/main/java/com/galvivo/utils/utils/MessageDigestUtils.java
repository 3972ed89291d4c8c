/*
 * Hashes a byte array with a named MessageDigest algorithm and returns the digest as upper-case
 * hexadecimal, two characters per byte.
 */
package com.galvivo.utils.utils;

import java.security.MessageDigest;

public class MessageDigestUtils {
	public static String digestToHex(byte[] input, String algorithm) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
			byte[] bytes = messageDigest.digest(input);
			int nByteCount = bytes.length;
			char[] chars = new char[nByteCount * 2];
			for (int i = 0, index = 0; i < nByteCount; i++) {
				// Masking with 255 turns the signed byte into 0 to 255; byte -1 becomes 255, whose
				// nibbles 15 and 15 give FF.
				int unsigned = bytes[i] & 255;
				int h4bit = unsigned >>> 4, l4bit = unsigned & 15;
				chars[index++] = hexDigits[h4bit];
				chars[index++] = hexDigits[l4bit];
			}
			return new String(chars);
		} catch (Throwable t) {
			// An unknown algorithm or any other failure is printed and yields an empty string.
			t.printStackTrace();
		}
		return "";
	}

}
