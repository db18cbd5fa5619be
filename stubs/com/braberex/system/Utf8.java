package com.braberex.system;

import com.braberex.std.Iterator;

/**
 * Stand-in for the runtime's UTF-8 tools (com.braberex.system), which the library was written
 * against and which can't be had. Only the member the library calls.
 */
public class Utf8 {
	// Iterates the Unicode code points of s.
	public static Iterator<Integer> getIterator(String s) {
		final java.util.PrimitiveIterator.OfInt i = s.codePoints().iterator();
		return new Iterator<Integer>() {
			public boolean hasNext() {
				return i.hasNext();
			}

			public Integer next() {
				return i.next();
			}
		};
	}
}
