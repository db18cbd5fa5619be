package com.braberex.util.graphics;

/**
 * A colour as a 0xRRGGBB value.
 */
public class Color {
	
	private int value;
	
	private Color(int value) {
		this.value = value;
	}
	
	public static Color fromInt(int value) {
		return new Color(value);
	}
	
	public int getValue() {
		return value;
	}
}
