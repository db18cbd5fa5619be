/*
 * Integer helpers; max returns whatever Math.max returns.
 */
package com.braberex.util.type;

public class IntegerTools {
	
	public static int max(int a, int b) {
		return Math.max(a, b);
	}
}
