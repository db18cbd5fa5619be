package com.braberex.util.ui;

/**
 * An icon, named for the renderer to draw.
 */
public class Icon {
	
	private String name;
	
	public Icon(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
