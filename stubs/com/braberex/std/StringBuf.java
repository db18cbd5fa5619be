package com.braberex.std;

/**
 * Stand-in for the runtime's string buffer (com.braberex.std), which the library was written
 * against and which can't be had. Only the members the library calls.
 */
public class StringBuf {
	private final StringBuilder sb = new StringBuilder();

	// Appends the value's text form.
	public void add(Object value) {
		sb.append(value);
	}

	public String toString() {
		return sb.toString();
	}
}
