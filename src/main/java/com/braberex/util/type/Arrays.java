/*
 * Static helpers for plain int arrays and library Array lists.
 */
package com.braberex.util.type;

import com.braberex.std.Array;

public class Arrays {
	
	public static int[] newIntArray(int length, int value) {
		int[] result = new int[length];
		for (int i = 0; i < length; i++) {
			result[i] = value;
		}
		return result;
	}
	
	/**
	 * The index of the first element equal to value, or -1.
	 */
	public static <T> int indexOfElement(Array<T> array, T value) {
		for (int i = 0; i < array.length(); i++) {
			T element = array.$(i);
			// A null element matches only a null value, and for a non-null element equals decides,
			// so a null value never has equals called on it.
			if (element == null ? value == null : element.equals(value)) {
				return i;
			}
		}
		return -1;
	}
}
