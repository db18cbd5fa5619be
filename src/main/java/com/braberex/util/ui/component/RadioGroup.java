/*
 * Keeps one toggle button per option value in a Hash so that one value is checked at a time. Each
 * button's Action has the option value as its id. A click reaches actionPerformed, which passes
 * that id to setSelectedValue. setSelectedValue unchecks the old button, checks the new one and
 * fires the change action. The first option added becomes selected on its own.
 */
package com.braberex.util.ui.component;

import com.braberex.std.Hash;
import com.braberex.util.ui.Action;
import com.braberex.util.ui.interaction.ActionEvent;
import com.braberex.util.ui.interaction.ActionListener;

public class RadioGroup extends Panel implements Field, ActionListener {
	public final static String CLASS_RADIO_GROUP = "radioGroup";
	
	private Hash<ToggleButton> options;
	private String selectedValue;
	private Action changeAction;
	
	public RadioGroup() {
		super();
		addClass(CLASS_RADIO_GROUP);
		options = new Hash<ToggleButton>();
		selectedValue = null;
	}

	public void addRadioButton(String value, String text) {
		ToggleButton button = new ToggleButton();
		button.setText(text);
		// A click on the button selects its value, through actionPerformed.
		button.setActivationAction(new Action(value, null));
		button.addActionListener(this);
		options.set(value, button);
		if (selectedValue == null) {
			setSelectedValue(value);
		}
		addComponent(button);
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	public Action getChangeAction() {
		return changeAction;
	}

	public void setSelectedValue(String value) {
		// Both lookups use options.get directly, so value is expected to be one already added
		// through addRadioButton.
		if (selectedValue != null) options.get(selectedValue).setChecked(false);
		selectedValue = value;
		options.get(value).setChecked(true);
		// Re-selecting the current value also fires the change action, because no equality check
		// precedes it.
		if (changeAction != null) performAction(changeAction);
	}

	public String getTextByValue(String value) {
		return options.get(value).getText();
	}

	public void setChangeAction(Action action) {
		changeAction = action;
	}

	public String getValue() {
		return getSelectedValue();
	}

	public void setValue(String value) {
		setSelectedValue(value);
	}

	public Component getComponent() {
		return this;
	}

	public void actionPerformed(ActionEvent e) {
		setSelectedValue(e.getAction().getId());
	}
}
