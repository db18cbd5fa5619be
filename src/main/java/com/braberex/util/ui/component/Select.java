/*
 * Keeps option texts by value in a SortedHash and tracks the selection as an index into the sorted
 * keys, which getSelectedValue maps back to a value. selectValue finds a value's position and goes
 * through selectIndex, which stores it, calls changeContent and fires the change action.
 */
package com.braberex.util.ui.component;

import com.braberex.std.Array;
import com.braberex.std.Iterator;
import com.braberex.util.type.SortedHash;
import com.braberex.util.ui.Action;

public class Select extends Component implements Field {
	public final static String CLASS_SELECT = "select";
	
	private SortedHash<String> options;
	private Action changeAction;
	private int selectedIndex;

	public Select() {
		addClass(CLASS_SELECT);
		options = new SortedHash<String>();
		changeAction = null;
		selectedIndex = 0;
	}

	/**
	 * Adding a key that sorts before the selected one shifts positions, so the unchanged index
	 * then names a different value.
	 */
	public void addOption(String value, String text) {
		options.set(value, text);
	}

	public Action getChangeAction() {
		return changeAction;
	}

	public void setChangeAction(Action action) {
		changeAction = action;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public String getSelectedValue() {
		return options.getSortedKeys().$(selectedIndex);
	}
	
	public Array<String> getValues() {
		return options.getSortedKeys();
	}

	public String getTextByValue(String value) {
		return options.get(value);
	}

	public boolean isEmpty() {
		return !options.keys().hasNext();
	}

	public void selectIndex(int index) {
		this.selectedIndex = index;
		changeContent();
		if (changeAction != null) performAction(changeAction);
	}

	public void selectValue(String value) {
		Iterator<String> i = options.getSortedKeys().iterator();
		int index = 0;
		while (i.hasNext()) {
			String key = i.next();
			// An absent value leaves the selection alone and fires nothing; equals is called on
			// value, so it cannot be null.
			if (value.equals(key)) {
				selectIndex(index);
				return;
			}
			++index;
		}
	}

	public String getValue() {
		return getSelectedValue();
	}

	public void setValue(String value) {
		selectValue(value);
	}

	public Component getComponent() {
		return this;
	}
}
