package com.braberex.util.ui.component;

import com.braberex.util.ui.Action;
import com.braberex.util.ui.controller.Selectable;
import com.braberex.util.ui.controller.SelectionController;
import com.braberex.util.ui.interaction.ActionListener;

/*
	These components implement standard radio buttons, where only one of a
	group can be selected at a time.

	CSS_CLASSES: "radioButton", "radioButtonInline".

	Note: this component implements the Field interface, so its value can be read and written as a String.
*/

public class RadioButton extends Component implements Field, Selectable {

	public static final String CLASS_RADIO_BUTTON = "radioButton";
	public static final String CLASS_RADIO_BUTTON_INLINE = "radioButtonInline";

	// Id of the controller selectable.
	private String id;
	private String text;
	private String helperText;
	private Action changeAction;
	private SelectionController selectionController;

	/**
	 * Each button starts alone, unselected, in its own mutually exclusive controller. Grouping
	 * buttons needs a shared controller passed to setSelectionController.
	 */
	public RadioButton(String id) {
		addClass(CLASS_RADIO_BUTTON);
		this.id = id;
		text = null;
		helperText = null;
		changeAction = null;

		// Configure the Selection controller.
		selectionController = SelectionController.newMutuallyExclusive(id);
		// Add itself as a selectable.
		selectionController.addSelectable(this, false);
	}

	public static RadioButton newRadioButton(String text, String id, Action action, ActionListener actionListener) {
		RadioButton radioButton = new RadioButton(id);
		radioButton.setText(text);
		radioButton.setChangeAction(action);
		radioButton.addActionListener(actionListener);
		return radioButton;
	}

	public static RadioButton newWithHelperText(String text, String helperText, String id, Action action, ActionListener actionListener) {
		RadioButton radioButton = new RadioButton(id);
		radioButton.setText(text);
		radioButton.setHelperText(helperText);
		radioButton.setChangeAction(action);
		radioButton.addActionListener(actionListener);
		return radioButton;
	}

	// GETTERS AND SETTERS
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getHelperText() {
		return helperText;
	}

	public void setHelperText(String helperText) {
		this.helperText = helperText;
	}

	// These two methods just implement some conversions from String to boolean and viceversa.

	public String getValue() {
		if (isSelected()) {
			return "true";
		} else {
			return "false";
		}
	}

	/**
	 * Any value other than "false" selects the button. value must not be null.
	 */
	public void setValue(String value) {
		setSelected(!value.equals("false"));
	}

	public SelectionController getSelectionController() {
		return selectionController;
	}

	/**
	 * The selection state is carried over to the new controller.
	 */
	public void setSelectionController(SelectionController selectionController) {
		// Store the selected value.
		boolean selected = this.selectionController.isSelected(id);
		if (this.selectionController != null) {
			this.selectionController.removeSelectable(id);
		}
		this.selectionController = selectionController;
		this.selectionController.addSelectable(this, selected);
	}

	// METHODS REQUIRED BY THE INTERFACES

	public Component getComponent() {
		return this;
	}

	// (Selectable)
	public String getId() {
		return id;
	}

	// (Selectable)
	public Action getChangeAction() {
		return changeAction;
	}

	// (Selectable)
	public void setChangeAction(Action action) {
		changeAction = action;
	}

	// (Selectable)
	public boolean isSelected() {
		// The state lives only in the controller, not in this component.
		return selectionController.isSelected(id);
	}

	// (Selectable)
	public void setSelected(boolean selected) {
		selectionController.setSelected(id, selected);
	}

}
