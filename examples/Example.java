/*
 * Drives the library the way a renderer would, with no screen. It builds three fields, registers
 * them with a FormController and prints their values, then fires clicks and prints the values
 * again. Next it opens a confirm dialog inside the panel and clicks its first button. Last, it
 * feeds one press, move, move, release sequence to a drawing panel and prints its strokes. Each
 * event is handed to Component.fireEvent on the component it targets.
 */
import com.braberex.std.Hash;
import com.braberex.std.Iterator;
import com.braberex.util.ui.Action;
import com.braberex.util.ui.component.Button;
import com.braberex.util.ui.component.CheckBox;
import com.braberex.util.ui.component.Component;
import com.braberex.util.ui.component.Dialog;
import com.braberex.util.ui.component.DrawingPanel;
import com.braberex.util.ui.component.Dropdown;
import com.braberex.util.ui.component.FlowPanel;
import com.braberex.util.ui.component.Panel;
import com.braberex.util.ui.component.TextField;
import com.braberex.util.ui.controller.FormController;
import com.braberex.util.ui.interaction.EventType;
import com.braberex.util.ui.interaction.GenericEvent;

/**
 * Plays the renderer's part: builds a form, a dialog and a drawing panel, fires the events a
 * renderer would fire, and prints what the library computes.
 */
public class Example {

	// A left click, as a renderer fires it into the component the user acted on.
	static void click(Component target) {
		// Component.fireEvent keeps the event on the component it is fired on and never passes it
		// to a parent, so a click must be fired on the exact component meant.
		target.fireEvent(GenericEvent.createMouseEvent(target, EventType.MOUSE_EVENT_CLICK, 0, 0, 1));
	}

	/**
	 * Walks the keys of the form's value hash and prints each key with its value; the order is the
	 * order Hash.keys yields.
	 */
	static void printValues(FormController form) {
		Hash<String> values = form.getValues();
		Iterator<String> keys = values.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			System.out.println("  " + key + " = " + values.get(key));
		}
	}

	public static void main(String[] args) {
		// A small form.
		Panel panel = new Panel();
		TextField name = new TextField();
		name.setValue("Ada");
		CheckBox subscribe = CheckBox.newCheckBox("Subscribe", "subscribe", null, null);
		Dropdown colour = new Dropdown();
		// addValue returns the dropdown, so both options are added in one chained call.
		colour.addValue("red", "Red").addValue("blue", "Blue");
		panel.addComponent(name);
		panel.addComponent(subscribe);
		panel.addComponent(colour);
		FormController form = new FormController();
		// The names given to addField are the keys that printValues prints.
		form.addField("name", name);
		form.addField("subscribe", subscribe);
		form.addField("colour", colour);
		System.out.println("Form before the clicks:");
		printValues(form);

		click(subscribe);
		click(colour);
		// Events do not travel up or down the tree, so the option itself is clicked: the component
		// at index 1 of the dropdown's context panel, which the message below calls the Blue
		// option.
		click(colour.getContextPanel().getComponents().$(1));
		System.out.println("Form after clicking the checkbox and the \"Blue\" option:");
		printValues(form);

		// A confirm dialog in the panel.
		Dialog dialog = Dialog.newConfirmDialog("Delete", "Delete the file?", "Delete", "Keep",
				new Action("delete", null), new Action("keep", null));
		// A one-element array lets the lambda store the action id, because a lambda may capture
		// only effectively final locals.
		final String[] received = { null };
		dialog.addActionListener(e -> received[0] = e.getAction().getId());
		panel.addComponent(dialog);
		dialog.open();
		// Clicks the first component inside the dialog that carries the button class; which of the
		// dialog's two buttons that is depends on how Dialog builds them.
		click(dialog.getComponentsByClassName(Button.CLASS_BUTTON).$(0));
		// Comparing getParent with panel shows whether handling the click took the dialog out of
		// the panel.
		System.out.println("Dialog listener received: " + received[0]
				+ "; dialog still in the panel: " + (dialog.getParent() == panel));

		// One stroke on a drawing panel.
		DrawingPanel drawing = new DrawingPanel();
		drawing.setCanvasSize(200, 100);
		// These four events form one gesture: a press at (10,10), moves to (50,40) and (90,60),
		// and a release at the last move's point; getStrokesAsString then reports what
		// DrawingPanel built from it.
		drawing.fireEvent(GenericEvent.createMouseEvent(drawing, EventType.MOUSE_EVENT_PRESS, 10, 10, 1));
		drawing.fireEvent(GenericEvent.createMouseMotionEvent(drawing, EventType.MOUSE_MOTION_EVENT_MOVE, 50, 40));
		drawing.fireEvent(GenericEvent.createMouseMotionEvent(drawing, EventType.MOUSE_MOTION_EVENT_MOVE, 90, 60));
		drawing.fireEvent(GenericEvent.createMouseEvent(drawing, EventType.MOUSE_EVENT_RELEASE, 90, 60, 1));
		System.out.println("Strokes: " + drawing.getStrokesAsString());
	}
}
