/*
 * A Chip that adds the button class when constructed. The two factories set either the text or a
 * tooltip and icon, then the activation action, then one action listener.
 */
package com.braberex.util.ui.component;

import com.braberex.util.ui.Action;
import com.braberex.util.ui.Icon;
import com.braberex.util.ui.interaction.ActionListener;

/**
 * A Chip styled as a button.
 */
public class Button extends Chip {
	
	public static final String CLASS_BUTTON = "button";
	
	public Button() {
		super();
		addClass(CLASS_BUTTON);
	}
	
	public static Button newWithText(String text, Action activationAction, ActionListener listener) {
		Button button = new Button();
		button.setText(text);
		button.setActivationAction(activationAction);
		// The listener is added even when null; Component stores a null listener but skips it when
		// firing.
		button.addActionListener(listener);
		return button;
	}
	
	public static Button newWithIcon(String tooltip, Icon icon, Action activationAction, ActionListener listener) {
		Button button = new Button();
		button.setTooltip(tooltip);
		button.setIcon(icon);
		button.setActivationAction(activationAction);
		button.addActionListener(listener);
		return button;
	}
}
