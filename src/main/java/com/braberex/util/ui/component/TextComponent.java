/*
 * Holds the text, label, placeholder and read-only flag shared by text components and exposes the
 * text as the Field value. setValue turns null into an empty string, skips unchanged values, then
 * calls changeState, updates the empty class and performs the change action if one is set.
 */
package com.braberex.util.ui.component;

import com.braberex.util.ui.Action;

/*
	This class is the base for text components such as TextField.

	CSS Classes: "textComponent", "textComponentEmpty", "textComponentWithLabel".
*/

public class TextComponent extends Component implements Field {
	public static final String CLASS_TEXT_COMPONENT = "textComponent";
	public static final String CLASS_TEXT_COMPONENT_EMPTY = "textComponentEmpty";
	public static final String CLASS_TEXT_COMPONENT_WITH_LABEL = "textComponentWithLabel";

	private String text;
	private String label;
	private String placeholder;
	private boolean readOnly;
	private Action changeAction;

	protected TextComponent() {
		// Text starts as an empty string, so the empty class is added up front to match it.
		addClass(CLASS_TEXT_COMPONENT).addClass(CLASS_TEXT_COMPONENT_EMPTY);
		this.text = "";
		this.placeholder = "";
		this.label = "";
		this.readOnly = false;
		changeAction = null;
	}

	public Action getChangeAction() {
		return changeAction;
	}

	public boolean isEmpty() {
		return this.text.length() == 0;
	}

	public String getPlaceholder() {
		return this.placeholder;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;

		// The with-label class is present only while the last label set has at least one
		// character.
		if (this.label.length() > 0) {
			addClass(CLASS_TEXT_COMPONENT_WITH_LABEL);
		} else {
			removeClass(CLASS_TEXT_COMPONENT_WITH_LABEL);
		}
	}

	public void setChangeAction(Action changeAction) {
		this.changeAction = changeAction;
	}

	// Implements the Field interface.
	public String getValue() {
		return this.text;
	}

	// Implements the Field interface.
	public void setValue(String value) {
		if (value == null) {
			value = "";
		}

		// An unchanged value returns early with no state change or action: setValue(null) on empty
		// text does nothing.
		if (value.equals(this.text)) {
			return;
		}

		this.text = value;
		changeState();

		if (this.text.length() == 0) {
			addClass(CLASS_TEXT_COMPONENT_EMPTY);
		} else {
			removeClass(CLASS_TEXT_COMPONENT_EMPTY);
		}

		// Perform action.
		if (changeAction != null) {
			performAction(changeAction);
		}
	}

	// Implements the Field interface.
	public Component getComponent() {
		return this;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

}
