/*
 * Button whose checked state is the presence of SelectionController's checked class, so the flag
 * and the class always agree.
 */
package com.braberex.util.ui.component;

import com.braberex.util.ui.controller.SelectionController;

/**
 * A button that stays checked, marked with the "checked" class.
 */
public class ToggleButton extends Button {
	
	public static final String CLASS_TOGGLE_BUTTON = "toggleButton";
	
	public ToggleButton() {
		super();
		addClass(CLASS_TOGGLE_BUTTON);
	}
	
	public boolean isChecked() {
		return hasClass(SelectionController.CLASS_CHECKED);
	}
	
	public void setChecked(boolean checked) {
		if (checked) {
			addClass(SelectionController.CLASS_CHECKED);
		} else {
			removeClass(SelectionController.CLASS_CHECKED);
		}
		// Fires a change event on every call, even when the state was already as given.
		changeState();
	}
}
