package com.braberex.std;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the runtime's standard functions (com.braberex.std), which the library was written
 * against and which can't be had. Only the members the library calls.
 */
public class Std {
	private static final Pattern INT = Pattern.compile("^[+-]?\\d+");
	private static final Pattern FLOAT = Pattern.compile("^[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

	// A line on standard error.
	public static void trace(Object o) {
		System.err.println(o);
	}

	// Clamped to the string.
	public static String substr(String s, int pos, int len) {
		int begin = Math.max(0, Math.min(pos, s.length()));
		int end = Math.max(begin, Math.min(s.length(), begin + len));
		return s.substring(begin, end);
	}

	public static String substr(String s, int pos) {
		return substr(s, pos, s.length());
	}

	// The leading optional sign and digits; 0 when there are none.
	public static int parseInt(String s) {
		Matcher m = INT.matcher(s);
		return m.find() ? (int) Long.parseLong(m.group()) : 0;
	}

	// The leading decimal number; NaN when there is none.
	public static double parseFloat(String s) {
		Matcher m = FLOAT.matcher(s);
		return m.find() ? Double.parseDouble(m.group()) : Double.NaN;
	}

	public static int charCodeAt(String s, int index) {
		return s.charAt(index);
	}

	// Literal delimiter; every piece is kept, empty ones too.
	public static Array<String> split(String s, String delimiter) {
		Array<String> result = new Array<String>();
		for (String piece : s.split(Pattern.quote(delimiter), -1)) {
			result.push(piece);
		}
		return result;
	}
}
