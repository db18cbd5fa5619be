/*
 * Text component that is marked with the textField CSS class on construction.
 */
package com.braberex.util.ui.component;

/**
 * A single-line text component.
 */
public class TextField extends TextComponent {
	
	public static final String CLASS_TEXT_FIELD = "textField";
	
	public TextField() {
		super();
		addClass(CLASS_TEXT_FIELD);
	}
}
