/*
 * Holds the visual settings of one component: border size and color per side, size and minimum
 * size, background and foreground colors, alignment, z-index and layout. Every setter stores its
 * value and returns this, so calls can be chained. The border, size, color, z-index and layout
 * setters also call changeStyle on the owning component so it can react to the change. Any size
 * field may hold SIZE_AUTO or SIZE_FULL instead of a concrete value.
 */
package com.braberex.util.ui;

import com.braberex.std.Array;
import com.braberex.util.graphics.Color;
import com.braberex.util.type.Arrays;
import com.braberex.util.ui.component.Component;

public class Style {
	
	/**
	 * The size sentinels are negative so they stay apart from any zero or positive size; width,
	 * height and both minimums start as SIZE_AUTO.
	 */
	public static final int SIZE_AUTO = -1;
	public static final int SIZE_FULL = -2;
	
	public static final int HORIZONTAL_ALIGNMENT_LEFT = 0;
	public static final int HORIZONTAL_ALIGNMENT_CENTER = 1;
	public static final int HORIZONTAL_ALIGNMENT_RIGHT = 2;
	public static final int HORIZONTAL_ALIGNMENT_STRETCH = 3;
	
	/**
	 * The vertical constants reuse the numbers 0 to 3 of the horizontal ones, so each kind must
	 * only be stored in its own field.
	 */
	public static final int VERTICAL_ALIGNMENT_TOP = 0;
	public static final int VERTICAL_ALIGNMENT_MIDDLE = 1;
	public static final int VERTICAL_ALIGNMENT_BOTTOM = 2;
	public static final int VERTICAL_ALIGNMENT_STRETCH = 3;
	public static final int VERTICAL_ALIGNMENT_BASELINE = 4;
	
	private Component component;
	/**
	 * Four entries in the order top, right, bottom, left, the same order that setBorderSize and
	 * setBorderColor use.
	 */
	private int[] borderSize;
	private Array<Color> borderColor;
	private int width;
	private int height;
	private int minWidth;
	private int minHeight;
	private Color backgroundColor;
	private Color foregroundColor;
	private int horizontalAlignment;
	private int verticalAlignment;
	private int zIndex;
	private int layout;
	
	public Style (Component component) {
		this.component = component;
		this.borderSize = Arrays.newIntArray (4, 0);
		this.borderColor = new Array<Color> ();
		// Seeds four null slots so that setBorderColor has positions 0 to 3 to overwrite.
		this.borderColor.push (null); this.borderColor.push (null); this.borderColor.push (null); this.borderColor.push (null);
		this.width = SIZE_AUTO;
		this.height = SIZE_AUTO;
		this.minWidth = SIZE_AUTO;
		this.minHeight = SIZE_AUTO;
		this.backgroundColor = null;
		this.foregroundColor = null;
		this.horizontalAlignment = HORIZONTAL_ALIGNMENT_LEFT;
		// By default content sits at the left horizontally and in the middle vertically.
		this.verticalAlignment = VERTICAL_ALIGNMENT_MIDDLE;
		this.zIndex = 0;
		this.layout = 0;
	}

	/**
	 * Returns the live array, not a copy, so writes through it change this style without any
	 * changeStyle call.
	 */
	public int[] getBorderSize () {
		return borderSize;
	}

	public Style setBorderSize (int top, int right, int bottom, int left) {
		borderSize[0] = top;
		borderSize[1] = right;
		borderSize[2] = bottom;
		borderSize[3] = left;
		// Runs only after all four sides are written, so the component sees one complete change.
		component.changeStyle ();
		return this;
	}

	public Array<Color> getBorderColor () {
		return borderColor;
	}

	public Style setBorderColor (Color top, Color right, Color bottom, Color left) {
		borderColor.$(0, top);
		borderColor.$(1, right);
		borderColor.$(2, bottom);
		borderColor.$(3, left);
		component.changeStyle ();
		return this;
	}

	public int getWidth () {
		return width;
	}

	public Style setWidth (int width) {
		this.width = width;
		component.changeStyle ();
		return this;
	}

	public int getHeight () {
		return height;
	}

	public Style setHeight (int height) {
		this.height = height;
		component.changeStyle ();
		return this;
	}

	public int getMinWidth () {
		return minWidth;
	}

	public Style setMinWidth (int minWidth) {
		this.minWidth = minWidth;
		component.changeStyle ();
		return this;
	}

	public int getMinHeight () {
		return minHeight;
	}

	public Style setMinHeight (int minHeight) {
		this.minHeight = minHeight;
		component.changeStyle ();
		return this;
	}

	public Color getBackgroundColor () {
		return backgroundColor;
	}

	public Style setBackgroundColor (Color backgroundColor) {
		this.backgroundColor = backgroundColor;
		component.changeStyle ();
		return this;
	}

	public Color getForegroundColor () {
		return foregroundColor;
	}

	public Style setForegroundColor (Color foregroundColor) {
		this.foregroundColor = foregroundColor;
		component.changeStyle ();
		return this;
	}

	public int getHorizontalAlignment () {
		return horizontalAlignment;
	}

	public Style setHorizontalAlignment (int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
		return this;
	}

	public int getVerticalAlignment () {
		return verticalAlignment;
	}

	public Style setVerticalAlignment (int verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
		return this;
	}

	public int getZIndex () {
		return zIndex;
	}

	public Style setZIndex (int zIndex) {
		this.zIndex = zIndex;
		component.changeStyle ();
		return this;
	}

	public int getLayout () {
		return layout;
	}

	public Style setLayout (int layout) {
		this.layout = layout;
		component.changeStyle ();
		return this;
	}
}
