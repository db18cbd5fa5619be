package com.braberex.common;

/**
 * Stand-in for the runtime's integer tools (com.braberex.common), which the library was written
 * against and which can't be had. Only the members the library calls.
 */
public class WInteger {
	public static int parseHex(String s) {
		return (int) Long.parseLong(s, 16);
	}

	// Lowercase, zero-padded to the given number of digits.
	public static String toHex(int value, int digits) {
		return String.format("%0" + digits + "x", value);
	}
}
