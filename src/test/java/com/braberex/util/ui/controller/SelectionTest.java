/*
 * Tests SelectionController groups of check boxes and radio buttons driven by clicks. state()
 * turns each member's selection into 1 or 0 and asserts that the "checked" class agrees with it.
 * The tests cover the minimum and maximum number of selections, replacement of the oldest
 * selection in a mutually exclusive group, and joining a group after a selection was already made.
 */
package com.braberex.util.ui.controller;

import static org.junit.Assert.*;

import com.braberex.util.ui.Action;
import com.braberex.util.ui.component.CheckBox;
import com.braberex.util.ui.component.Component;
import com.braberex.util.ui.component.RadioButton;
import com.braberex.util.ui.interaction.ActionListener;
import com.braberex.util.ui.interaction.EventType;
import com.braberex.util.ui.interaction.GenericEvent;
import org.junit.Test;

public class SelectionTest {

	static void click(Component c) {
		c.fireEvent(GenericEvent.createMouseEvent(c, EventType.MOUSE_EVENT_CLICK, 0, 0, 1));
	}

	// The selected states as 1 and 0, checking that the "checked" class follows each.
	static String state(Selectable... s) {
		String r = "";
		for (Selectable x : s) {
			assertEquals(x.isSelected(), x.getComponent().hasClass(SelectionController.CLASS_CHECKED));
			r += x.isSelected() ? 1 : 0;
		}
		return r;
	}

	@Test
	public void clicksToggleCheckBoxesBetweenMinimumAndMaximum() {
		SelectionController group = new SelectionController("g");
		group.setMinSelections(1);
		group.setMaxSelections(2);
		CheckBox a = new CheckBox("a"), b = new CheckBox("b"), c = new CheckBox("c");
		a.setSelectionController(group);
		b.setSelectionController(group);
		c.setSelectionController(group);
		// Trace: a and b select; c is refused at the maximum of 2; a deselects, leaving 1; b is
		// refused at the minimum of 1.
		click(a);
		click(b);
		assertEquals("110", state(a, b, c));
		click(c);
		assertEquals("110", state(a, b, c));
		click(a);
		assertEquals("010", state(a, b, c));
		click(b);
		assertEquals("010", state(a, b, c));
	}

	@Test
	public void mutuallyExclusiveGroupReplacesTheOldestSelection() {
		String[] got = { "" };
		ActionListener listener = e -> got[0] += e.getAction().getId();
		SelectionController group = SelectionController.newMutuallyExclusive("g");
		RadioButton[] r = new RadioButton[3];
		for (int i = 0; i < 3; i++) {
			// Action ids are "0", "1" and "2", so got lists which button's action ran, in order.
			r[i] = RadioButton.newRadioButton("R", "r" + i, new Action("" + i, null), listener);
			r[i].setSelectionController(group);
		}
		click(r[0]);
		click(r[1]);
		assertEquals("010", state(r));
		// Clicking r1 deselects r0 first and then selects r1, so r0's action runs again before
		// r1's.
		assertEquals("001", got[0]);
		// The last selection stays.
		click(r[1]);
		assertEquals("010", state(r));

		group.setMaxSelections(2);
		// With a maximum of 2, r2 is added beside r1; clicking r0 then replaces r1, the oldest,
		// adding "1" and then "0".
		click(r[2]);
		click(r[0]);
		assertEquals("101", state(r));
		assertEquals("001210", got[0]);
	}

	@Test
	public void joiningAGroupKeepsTheSelectionAndMovesTheClicks() {
		CheckBox a = new CheckBox("a");
		click(a);
		SelectionController group = new SelectionController("g");
		// A selection made before joining is kept by the group.
		a.setSelectionController(group);
		assertEquals("1", state(a));
		// The click now goes through the group, which deselects a and reports it as not selected.
		click(a);
		assertEquals("0", state(a));
		assertFalse(group.isSelected("a"));
	}
}
