/*
 * Tests controllers and components that answer mouse clicks and hovers. Events are built with
 * GenericEvent and fired straight at a component, and the shared listener appends action ids to
 * got so that the order of actions from one interaction can be checked. The tests cover chips,
 * hover state, menu items, dropdowns with and without text, expansion of a content panel and radio
 * groups.
 */
package com.braberex.util.ui.component;

import static org.junit.Assert.*;

import com.braberex.util.ui.Action;
import com.braberex.util.ui.controller.ActivationController;
import com.braberex.util.ui.controller.ExpansionController;
import com.braberex.util.ui.interaction.ActionListener;
import com.braberex.util.ui.interaction.EventType;
import com.braberex.util.ui.interaction.GenericEvent;
import org.junit.Test;

public class InteractionTest {

	String got = "";
	ActionListener listener = e -> got += e.getAction().getId() + " ";

	static void mouse(Component c, String type) {
		c.fireEvent(GenericEvent.createMouseEvent(c, type, 0, 0, 1));
	}

	static void click(Component c) {
		mouse(c, EventType.MOUSE_EVENT_CLICK);
	}

	@Test
	public void chipClickSendsItsActivationAction() {
		// A chip built with an action and a listener runs that action when clicked.
		click(Chip.newWithText("Go", new Action("go", null), listener));
		assertEquals("go ", got);
	}

	@Test
	public void hoverTogglesStateOnceOnEnterAndOnceOnExitUnlessDisabled() {
		Button b = new Button();
		new ActivationController(b, null, true);
		int[] changes = { 0 };
		b.addChangeListener(e -> changes[0]++);
		// A second enter without an exit changes nothing, so two enters and two exits give two
		// changes.
		mouse(b, EventType.MOUSE_EVENT_ENTER);
		mouse(b, EventType.MOUSE_EVENT_ENTER);
		assertEquals(1, changes[0]);
		mouse(b, EventType.MOUSE_EVENT_EXIT);
		mouse(b, EventType.MOUSE_EVENT_EXIT);
		assertEquals(2, changes[0]);
		b.setEnabled(false);
		// A disabled button ignores both enter and exit.
		mouse(b, EventType.MOUSE_EVENT_ENTER);
		mouse(b, EventType.MOUSE_EVENT_EXIT);
		assertEquals(2, changes[0]);
	}

	@Test
	public void menuItemClickOpensItsContextPanelAndMarksItPressed() {
		MenuItem m = new MenuItem();
		click(m);
		// The click opens the context panel and adds the pressed class.
		assertTrue(m.getContextPanel().isVisible());
		assertTrue(m.hasClass(MenuItem.CLASS_MENU_ITEM_PRESSED));
	}

	@Test
	public void dropdownOptionClickPicksTheValueAndHidesThePanel() {
		Dropdown d = new Dropdown();
		d.addValue("a", "A").addValue("b", "B");
		d.setChangeAction(new Action("changed", null));
		d.addActionListener(listener);
		// Clicking the dropdown fires its "showMenu" action; picking option b then fires
		// "changed", hides the panel and clears the pressed class.
		click(d);
		click(d.getContextPanel().getComponents().$(1));
		assertEquals("b", d.getValue());
		assertEquals("B", d.getText());
		assertEquals("showMenu changed ", got);
		assertFalse(d.getContextPanel().isVisible());
		assertFalse(d.hasClass(MenuItem.CLASS_MENU_ITEM_PRESSED));
		// Picking the current value again changes nothing but still closes the panel.
		click(d);
		click(d.getContextPanel().getComponents().$(1));
		assertEquals("showMenu changed showMenu ", got);
		assertFalse(d.getContextPanel().isVisible());
		// A value set from code while the menu is open leaves it open.
		click(d);
		// setValue from code does not close an open menu.
		d.setValue("a");
		assertTrue(d.getContextPanel().isVisible());
	}

	@Test
	public void dropdownWithoutTextTicksThePickedOption() {
		Dropdown d = new Dropdown();
		d.addValue("a", "A").addValue("b", "B");
		d.setDisplayText(false);
		Component a = d.getContextPanel().getComponents().$(0), b = d.getContextPanel().getComponents().$(1);
		// With text display off, the current value's option carries the ticked class, starting
		// with the first.
		assertTrue(a.hasClass(Dropdown.CLASS_DROPDOWN_TICKED));
		click(d);
		click(b);
		assertEquals("b", d.getValue());
		assertTrue(b.hasClass(Dropdown.CLASS_DROPDOWN_TICKED));
		assertFalse(a.hasClass(Dropdown.CLASS_DROPDOWN_TICKED));
	}

	@Test
	public void expansionActionsShowAndHideTheContentPanel() {
		Button control = new Button();
		Panel content = new Panel();
		new ExpansionController(control, content, false);
		assertFalse(content.isVisible());
		String[] ids = { "toggle", "expand", "other", "collapse", "collapse", "toggle", "toggle" };
		String seen = "";
		for (String id : ids) {
			control.setActivationAction(new Action(id, null));
			// The content starts hidden; toggle shows it, expand keeps it shown, an unknown id
			// does nothing, collapse hides it, and the last two toggles show and hide it again.
			click(control);
			seen += content.isVisible() ? 1 : 0;
		}
		assertEquals("1110010", seen);
	}

	@Test
	public void radioGroupOptionClickSelectsIt() {
		RadioGroup g = new RadioGroup();
		g.addRadioButton("a", "A");
		g.addRadioButton("b", "B");
		g.setChangeAction(new Action("changed", null));
		g.addActionListener(listener);
		ToggleButton a = (ToggleButton) g.getComponents().$(0), b = (ToggleButton) g.getComponents().$(1);
		// Clicking option b selects it, unchecks a and fires the group's change action once.
		click(b);
		assertEquals("b", g.getValue());
		assertTrue(b.isChecked());
		assertFalse(a.isChecked());
		assertEquals("changed ", got);
	}
}
