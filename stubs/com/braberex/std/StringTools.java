package com.braberex.std;

/**
 * Stand-in for the runtime's string tools (com.braberex.std), which the library was written
 * against and which can't be had. Only the members the library calls.
 */
public class StringTools {
	public static boolean startsWith(String s, String start) {
		return s.startsWith(start);
	}

	public static boolean endsWith(String s, String end) {
		return s.endsWith(end);
	}
}
