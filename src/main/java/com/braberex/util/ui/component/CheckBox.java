/*
 * A check box whose checked state lives in a SelectionController under the box's id rather than in
 * a field, and whose field value is the string "true" or "false". Each box starts with its own
 * controller that holds only itself, unselected. setSelectionController moves the box into another
 * controller while keeping its current state.
 */
package com.braberex.util.ui.component;

import com.braberex.util.ui.Action;
import com.braberex.util.ui.controller.Selectable;
import com.braberex.util.ui.controller.SelectionController;
import com.braberex.util.ui.interaction.ActionListener;

public class CheckBox extends Component implements Field, Selectable {

	public static final String CLASS_CHECKBOX = "checkBox";

	private String id;
	private String text;
	private String helperText;
	private Action changeAction;
	private SelectionController selectionController;

	public CheckBox (String id) {
		super ();
		this.addClass (CLASS_CHECKBOX);
		this.id = id;
		this.text = null;
		this.helperText = null;
		this.changeAction = null;
		// The controller is keyed by this box's id, the same key that isSelected and setSelected
		// use.
		this.selectionController = new SelectionController (id);
		this.selectionController.addSelectable (this, false);
	}

	public static CheckBox newCheckBox (String text, String id, Action changeAction, ActionListener listener) {
		CheckBox checkBox = new CheckBox (id);
		checkBox.setText (text);
		checkBox.setChangeAction (changeAction);
		checkBox.addActionListener (listener);
		return checkBox;
	}

	/**
	 * Same as newCheckBox except that it also sets the helper text.
	 */
	public static CheckBox newWithHelperText (String text, String helperText, String id, Action changeAction, ActionListener listener) {
		CheckBox checkBox = new CheckBox (id);
		checkBox.setText (text);
		checkBox.setHelperText (helperText);
		checkBox.setChangeAction (changeAction);
		checkBox.addActionListener (listener);
		return checkBox;
	}

	public String getText () {
		return text;
	}

	public void setText (String text) {
		this.text = text;
	}

	public String getHelperText () {
		return helperText;
	}

	public void setHelperText (String helperText) {
		this.helperText = helperText;
	}

	public Action getChangeAction () {
		return changeAction;
	}

	public void setChangeAction (Action changeAction) {
		this.changeAction = changeAction;
	}

	public String getValue () {
		if (isSelected ()) {
			return "true";
		}
		return "false";
	}

	public void setValue (String value) {
		// Any string other than exactly "false" selects the box, including "" and "0"; a null
		// value throws NullPointerException.
		this.setSelected (!value.equals ("false"));
	}

	public SelectionController getSelectionController () {
		return this.selectionController;
	}

	public void setSelectionController (SelectionController selectionController) {
		// The state is read from the old controller before the box is removed from it, and is then
		// passed to addSelectable on the new controller.
		boolean selected = this.selectionController.isSelected (this.id);
		if (this.selectionController != null) {
				this.selectionController.removeSelectable (this.id);
		}
		this.selectionController = selectionController;
		this.selectionController.addSelectable (this, selected);
	}

	public Component getComponent () {
		return this;
	}

	public String getId () {
		return id;
	}

	public boolean isSelected () {
		return selectionController.isSelected (id);
	}

	public void setSelected (boolean selected) {
		selectionController.setSelected (id, selected);
	}
}
