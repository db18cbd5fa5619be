/*
 * Marks a TextField with an extra CSS class for numbers; the static factories create one and then
 * set a label, a placeholder or both.
 */
package com.braberex.util.ui.component;

public class NumberTextField extends TextField {

	public static final String CLASS_NUMBER_TEXT_FIELD = "numberTextField";

	public NumberTextField() {
		addClass(CLASS_NUMBER_TEXT_FIELD);
	}

	public static NumberTextField newWithLabel(String label) {
		NumberTextField numberTextField = new NumberTextField();
		// setLabel also adds the with-label class when the label is non-empty.
		numberTextField.setLabel(label);
		return numberTextField;
	}

	public static NumberTextField newWithPlaceholder(String placeholder) {
		NumberTextField numberTextField = new NumberTextField();
		numberTextField.setPlaceholder(placeholder);
		return numberTextField;
	}

	public static NumberTextField newWithLabelAndPlaceholder(String label, String placeholder) {
		NumberTextField numberTextField = new NumberTextField();
		numberTextField.setPlaceholder(placeholder);
		numberTextField.setLabel(label);
		return numberTextField;
	}
}
