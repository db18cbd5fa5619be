/*
 * Tests the modal Dialog through synthetic key and click events. put() attaches a listener that
 * appends each action id to got and places the dialog in the shared parent panel, so a test can
 * check both which action ran and whether the dialog has left the parent. A dialog's primary
 * buttons are found by class name in order; the first primary button answers Enter and the last
 * answers Escape and close(). Because JUnit builds a new instance for each test, got and parent
 * start empty every time.
 */
package com.braberex.util.ui.component;

import static java.awt.event.KeyEvent.VK_ENTER;
import static java.awt.event.KeyEvent.VK_ESCAPE;
import static org.junit.Assert.*;

import com.braberex.util.ui.Action;
import com.braberex.util.ui.interaction.EventType;
import com.braberex.util.ui.interaction.GenericEvent;
import org.junit.Test;

public class DialogTest {

	String got = "";
	Panel parent = new Panel();

	// Puts the dialog in the parent panel with a listener that records its actions.
	Dialog put(Dialog d) {
		// Action ids are appended with a trailing space, so "no no " means two runs of the "no"
		// action.
		d.addActionListener(e -> got += e.getAction().getId() + " ");
		parent.addComponent(d);
		return d;
	}

	Dialog open(Dialog d) {
		put(d).open();
		return d;
	}

	static Dialog confirm() {
		return Dialog.newConfirmDialog("T", "M", "Yes", "No", new Action("yes", null), new Action("no", null));
	}

	static Component button(Dialog d, int i) {
		// Buttons are counted in search order; for the factory dialogs 0 is the confirming button
		// and 1 the cancelling one.
		return d.getComponentsByClassName(Button.CLASS_BUTTON).$(i);
	}

	static void key(Component target, Component source, String type, int code) {
		target.fireEvent(GenericEvent.createKeyEvent(source, type, code, 0, false, false, false));
	}

	static void click(Component c) {
		c.fireEvent(GenericEvent.createMouseEvent(c, EventType.MOUSE_EVENT_CLICK, 0, 0, 1));
	}

	@Test
	public void buttonClickRunsTheActionOnTheDialogAndClosesIt() {
		Dialog d = Dialog.newTextDialog("T", "M", "Ok", "Cancel", new Action("ok", null), new Action("cancel", null),
				"Name", null, "Ada");
		// The last factory argument becomes the text field's starting value.
		assertEquals("Ada", ((TextField) d.getComponentsByClassName(TextField.CLASS_TEXT_FIELD).$(0)).getValue());
		// A button of a dialog that is not open does nothing.
		click(put(d).getComponentsByClassName(Button.CLASS_BUTTON).$(0));
		assertEquals("", got);
		assertSame(parent, d.getParent());
		d.open();
		// Clicking a button of an open dialog runs its action and takes the dialog out of its
		// parent.
		click(button(d, 1));
		assertEquals("cancel ", got);
		assertNull(d.getParent());
		assertEquals(0, parent.getComponents().length());
	}

	@Test
	public void textDialogConfirmActionCarriesTheTypedText() {
		Dialog d = open(Dialog.newTextDialog(null, "M", "Ok", "Cancel", new Action("ok", null), new Action("cancel", null),
				null, null, null));
		((TextField) d.getComponentsByClassName(TextField.CLASS_TEXT_FIELD).$(0)).setValue("Bob");
		// This listener is added after the one from open(), so "ok " is logged first and then the
		// text read from the "textField" parameter at click time.
		d.addActionListener(e -> got += ((Field) e.getAction().getParameter("textField")).getValue());
		click(button(d, 0));
		assertEquals("ok Bob", got);
	}

	@Test
	public void enterTypedOnTheDialogPressesTheFirstPrimaryButton() {
		Dialog d = open(confirm());
		// Enter typed on a button is stopped there.
		key(button(d, 0), button(d, 0), EventType.KEY_EVENT_KEY_TYPE, VK_ENTER);
		assertSame(parent, d.getParent());
		// Enter typed on the dialog itself runs the first primary button and closes the dialog.
		key(d, d, EventType.KEY_EVENT_KEY_TYPE, VK_ENTER);
		assertEquals("yes ", got);
		assertNull(d.getParent());
	}

	@Test
	public void escapeAndCloseGoThroughTheLastPrimaryButton() {
		Dialog d = open(confirm());
		// Escape reacts on key press, not on key type, and runs the last primary button.
		key(d, d, EventType.KEY_EVENT_KEY_PRESS, VK_ESCAPE);
		assertEquals("no ", got);
		assertNull(d.getParent());
		assertFalse(d.isVisible());
		// Reopened, it again closes through that button.
		parent.addComponent(d);
		d.open();
		d.close();
		assertEquals("no no ", got);
		assertNull(d.getParent());

		Dialog ack = open(Dialog.newAcknowledgementDialog(null, "M", "Ok", new Action("ok", null)));
		// With easy modal close turned off, Escape does nothing, yet close() still runs the only
		// button's action.
		ack.setEasyModalCloseEnabled(false);
		key(ack, ack, EventType.KEY_EVENT_KEY_PRESS, VK_ESCAPE);
		assertSame(parent, ack.getParent());
		ack.close();
		assertEquals("no no ok ", got);
		assertNull(ack.getParent());
	}

	@Test
	public void aThirdPrimaryButtonThrows() {
		Dialog d = confirm();
		// A third primary action is refused with an Error and adds no button.
		assertThrows(Error.class, () -> d.addPrimaryAction("More", null));
		assertEquals(2, d.getComponentsByClassName(Button.CLASS_BUTTON).length());
	}

	@Test
	public void longActionTextTurnsPrimaryButtonsTopToBottom() {
		Dialog words = new Dialog(), length = new Dialog();
		words.addPrimaryAction("Ok", null);
		FlowPanel slot = (FlowPanel) words.getComponentsByClassName(Dialog.CLASS_DIALOG_PRIMARY_BUTTONS).$(0);
		assertEquals(FlowPanel.DIRECTION_RIGHT_TO_LEFT_WITH_WRAP, slot.getDirection());
		// When a second action with several words is added, the slot switches from right to left
		// with wrap to top to bottom, and its direction classes swap with it.
		words.addPrimaryAction("Do it now", null);
		assertEquals(FlowPanel.DIRECTION_TOP_TO_BOTTOM, slot.getDirection());
		assertTrue(slot.hasClass(FlowPanel.CLASS_FLOW_PANEL_TOP_TO_BOTTOM));
		assertFalse(slot.hasClass(FlowPanel.CLASS_FLOW_PANEL_RIGHT_TO_LEFT_WITH_WRAP));
		// A single long action text turns the slot top to bottom from the first action.
		length.addPrimaryAction("Acknowledge", null);
		slot = (FlowPanel) length.getComponentsByClassName(Dialog.CLASS_DIALOG_PRIMARY_BUTTONS).$(0);
		assertEquals(FlowPanel.DIRECTION_TOP_TO_BOTTOM, slot.getDirection());
	}
}
