/*
 * Turns mouse and touch input into calls on a Display: pointer moves set its pointer, a press
 * starts a drag and a release calls useCurrentPoint, each followed by changeState. Two flags
 * remember whether a mouse or touch press is in progress, so releases and touch moves act only
 * after a matching press. Exceptions from the display are rethrown as Error with a message naming
 * the input step.
 */
package com.braberex.util.ui.component;

import com.braberex.std.Hash;
import com.braberex.util.graphics.Display;
import com.braberex.util.ui.interaction.MouseEvent;
import com.braberex.util.ui.interaction.MouseListener;
import com.braberex.util.ui.interaction.MouseMotionEvent;
import com.braberex.util.ui.interaction.MouseMotionListener;
import com.braberex.util.ui.interaction.Touch;
import com.braberex.util.ui.interaction.TouchEvent;
import com.braberex.util.ui.interaction.TouchListener;

/*
	This component display the figure displayed by a Display instance,
	allowing the user to interact with the figure using the
	mouse or using touch.
*/

public class PlotterPanel extends BorderPanel implements MouseListener, MouseMotionListener, TouchListener {
	public static final String CLASS_PLOTTER_PANEL = "plotterPanel";

	private Display display;
	private boolean mouseWasPressed;
	private boolean touchWasPressed;

	public PlotterPanel(Display display) {
		super(true);
		addClass(CLASS_PLOTTER_PANEL);
		setDisplay(display);
		addDefaultMouseListener(this);
		addDefaultMouseMotionListener(this);
		addDefaultTouchListener(this);
		mouseWasPressed = false;
		touchWasPressed = false;
	}

	public Display getDisplay() {
		return display;
	}

	public void setDisplay(Display display) {
		this.display = display;
	}

	public Hash<String> getOptions() {
		return this.display.getOptionDictionary();
	}

	/**
	 * Exceptions are wrapped in an unchecked Error so callers need not declare them; changeState
	 * runs only if the display accepted the options.
	 */
	public void setOptions(Hash<String> options) {
		try {
			this.display.setOptionDictionary(options);
		} catch (Exception e) {
			throw new Error("Error setting options: " + e.getMessage());
		}

		changeState();
	}

	public void setOption(String key, String value) {
		// Builds a one-entry dictionary and goes through setOptions, so a single key gets the same
		// error wrapping and state change.
		Hash<String> options = new Hash<String>();
		options.set(key, value);
		setOptions(options);
	}

	public void mouseClick(MouseEvent e) {
	}

	public void mouseDoubleClick(MouseEvent e) {
	}

	public void mousePress(MouseEvent e) {

		// Only the left button starts a drag.
		if (e.getButton() != 1) {
			return;
		}

		mouseWasPressed = true;

		try {
			this.display.drag();
		} catch (Exception f) {
			throw new Error("Error pressing mouse: " + f.getMessage());
		}

		changeState();
	}

	public void mouseRelease(MouseEvent e) {

		// A mouse release during a touch press only clears the mouse flag; useCurrentPoint is left
		// to touchRelease.
		if (mouseWasPressed == true && touchWasPressed == false) {

			try {
				this.display.useCurrentPoint();
			} catch (Exception f) {
				throw new Error("Error releasing mouse: " + f.getMessage());
			}

			changeState();
		}

		mouseWasPressed = false;
	}

	public void mouseEnter(MouseEvent e) {
	}

	public void mouseExit(MouseEvent e) {
	}

	public void mouseMove(MouseMotionEvent e) {

		// Set the new pointer location.
		try {
			// Runs on every move, pressed or not, so the display pointer already follows the mouse
			// when a press starts a drag at that point.
			this.display.setPointer(e.getX(), e.getY());
		} catch (Exception f) {
			throw new Error("Error moving mouse: " + f.getMessage());
		}

		changeState();

		// Do not perform the default action.
		e.preventDefault();
	}

	public void touchPress(TouchEvent e) {

		touchWasPressed = true;

		// Only the first touch is used; the event is expected to carry at least one.
		Touch firstTouch = e.getTouches().$(0);

		// Set the new pointer location.
		try {
			// Touch has no hover moves, so the pointer is set here before the drag starts from it.
			this.display.setPointer(firstTouch.getX(), firstTouch.getY());
			this.display.drag();
		} catch (Exception f) {
			throw new Error("Error pressing mouse: " + f.getMessage());
		}

		changeState();

		e.preventDefault();
	}

	public void touchRelease(TouchEvent e) {

		if (touchWasPressed == true) {

			try {
				this.display.useCurrentPoint();
			} catch (Exception f) {
				throw new Error("Error releasing mouse: " + f.getMessage());
			}

			changeState();
		}

		touchWasPressed = false;
	}

	public void touchMove(TouchEvent e) {

		// Moves without a prior touch press are ignored and their default is not prevented.
		if (touchWasPressed == true) {

			Touch firstTouch = e.getTouches().$(0);

			// Set the new pointer location.
			try {
				this.display.setPointer(firstTouch.getX(), firstTouch.getY());
			} catch (Exception f) {
				throw new Error("Error moving mouse: " + f.getMessage());
			}

			changeState();

			e.preventDefault();
		}
	}
}
