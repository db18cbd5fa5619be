package com.braberex.util.ui.component;

import com.braberex.std.Array;
import com.braberex.util.type.SortedHash;
import com.braberex.util.ui.Action;
import com.braberex.util.ui.Icon;
import com.braberex.util.ui.Style;
import com.braberex.util.ui.interaction.ActionEvent;
import com.braberex.util.ui.interaction.ActionListener;

/*
	These components let the user choose one item from a dropdown list. Each option in this list item is a Button.

	CSS_CLASSES: "dropdown", "dropdownDialog", "dropdownHideText".

	Notes:
	* The Dropdown listens the action pressed from its buttons implicitely, so the user don't need to add action listeners to each button, but just to the Dropdown.
	* When displayText is set to true (default), the dropdown only display the current text matching the current value, ignoring optional icons.
	* When displayText is false, instead of display the right text, the icon button is marked as selected.
*/

public class Dropdown extends MenuItem implements Field, ActionListener {
	/**
	 * Class names applied to the dropdown, to its context panel, or to the option buttons; other
	 * code matches on these exact strings.
	 */
	public static final String CLASS_DROPDOWN = "dropdown";
	public static final String CLASS_DROPDOWN_DIALOG = "dropdownDialog";
	public static final String CLASS_DROPDOWN_HIDE_TEXT = "dropdownHideText";
	public static final String CLASS_DROPDOWN_TICKABLE = "dropdownTickable";
	public static final String CLASS_DROPDOWN_TICKED = "dropdownTicked";

	private SortedHash<Button> buttons;
	private String currentValue;
	private Action changeAction;
	private boolean displayText;

	public Dropdown() {
		addClass(CLASS_DROPDOWN);
		getStyle().setHorizontalAlignment(Style.HORIZONTAL_ALIGNMENT_LEFT);
		getContextPanel().addClass(CLASS_DROPDOWN_DIALOG);
		buttons = new SortedHash<Button>();
		currentValue = null;
		changeAction = null;
		displayText = true;
	}

	/**
	 * The first value added becomes the current value, so a dropdown with at least one option
	 * always has a value.
	 */
	public Dropdown addValue(String value, String text) {
		Button button = Button.newWithText(text, new Action(value, null), this);
		button.getStyle().setHorizontalAlignment(Style.HORIZONTAL_ALIGNMENT_LEFT);
		buttons.set(value, button);
		getContextPanel().addComponent(button);

		if (currentValue == null) {
			pickValue(value);
		}

		return this;
	}

	public Dropdown addValueWithIcon(String value, String tooltip, Icon icon) {
		Button button = Button.newWithIcon(tooltip, icon, new Action(value, null), this);
		button.getStyle().setHorizontalAlignment(Style.HORIZONTAL_ALIGNMENT_LEFT);
		buttons.set(value, button);
		getContextPanel().addComponent(button);

		if (currentValue == null) {
			pickValue(value);
		}

		return this;
	}

	/**
	 * Returns without effect when the value equals the current one (including both null) or is not
	 * a known key. The change action therefore fires only on a real change.
	 */
	public void pickValue(String value) {
		if ((value == null && currentValue == null) || (value != null && value.equals(currentValue))) {
			return;
		}

		if (buttons.exists(value)) {

			// Untick the previous button before ticking the new one, so at most one button carries
			// the ticked class.
			if (currentValue != null && buttons.exists(currentValue)) {
				buttons.get(currentValue).removeClass(CLASS_DROPDOWN_TICKED);
			}

			Button button = buttons.get(value);

			if (displayText == true) {
				setText(button.getText());
			} else {
				button.addClass(CLASS_DROPDOWN_TICKED);
			}

			// Set before the change action runs, so listeners reading getValue see the new value.
			currentValue = value;

			// Perform action.
			if (changeAction != null) {
				performAction(changeAction);
			}
		}
	}

	public Action getChangeAction() {
		return changeAction;
	}

	public void setChangeAction(Action action) {
		changeAction = action;
	}

	public String getValue() {
		return currentValue;
	}

	public void setValue(String value) {
		pickValue(value);
	}

	public Component getComponent() {
		return this;
	}

	/**
	 * Switches classes on both the dropdown and its context panel. Hiding the text clears the
	 * label and ticks the current button instead.
	 */
	public void setDisplayText(boolean displayText) {
		this.displayText = displayText;
		if (displayText == true) {
			removeClass(CLASS_DROPDOWN_HIDE_TEXT);
			getContextPanel().removeClass(CLASS_DROPDOWN_TICKABLE);
			if (currentValue != null && buttons.exists(currentValue)) {
				setText(buttons.get(currentValue).getText());
			}
		} else {
			addClass(CLASS_DROPDOWN_HIDE_TEXT);
			getContextPanel().addClass(CLASS_DROPDOWN_TICKABLE);
			setText(null);
			if (currentValue != null && buttons.exists(currentValue)) {
				buttons.get(currentValue).addClass(CLASS_DROPDOWN_TICKED);
			}
		}
	}

	public boolean isTextDisplayed() {
		return displayText;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String actionId = e.getAction().getId();
		// showMenu comes from MenuItem's activation action. Every action from an option button is a
		// pick, because each button's action id is its value.
		if (MenuItem.ACTION_SHOW_MENU.equals(actionId)) {
			super.actionPerformed(e);
		} else if (e.getSource() != this) {
			pickValue(actionId);
			// The panel closes after any pick, even when the value did not change.
			getContextPanel().setVisible(false);
		}
	}

	/**
	 * Picks the first key in sorted order, not the first value added. Does nothing when there are
	 * no options.
	 */
	public void resetValue() {
		// pick the first value
		Array<String> keys = buttons.getSortedKeys();
		if (keys.length() > 0)
			this.setValue(keys.$(0));
	}

}
