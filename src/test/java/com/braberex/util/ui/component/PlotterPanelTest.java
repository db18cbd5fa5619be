/*
 * Tests PlotterPanel against a Display built as a dynamic proxy. The proxy records each call with
 * its arguments in calls, stores the option dictionary in options, and throws from the method
 * named in failing. The tests check how mouse and touch events map onto setPointer, drag and
 * useCurrentPoint, that options pass through to the display, and that a display failure comes back
 * as an Error keeping its message.
 */
package com.braberex.util.ui.component;

import static com.braberex.util.ui.interaction.EventType.*;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.braberex.std.Hash;
import com.braberex.util.graphics.Display;
import com.braberex.util.ui.interaction.Event;
import com.braberex.util.ui.interaction.GenericEvent;

public class PlotterPanelTest {
	private final List<String> calls = new ArrayList<String>();
	private Hash<String> options;
	private String failing; // The Display method that throws, if any

	@SuppressWarnings("unchecked")
	private final Display display = (Display) Proxy.newProxyInstance(Display.class.getClassLoader(), new Class<?>[] { Display.class }, (proxy, m, args) -> {
		if (m.getName().equals(failing)) {
			throw new Exception("display down");
		}
		// Reading the options is not recorded in calls, so the expected call lists hold only
		// pointer and drag calls.
		if (m.getName().equals("getOptionDictionary")) {
			return options;
		}
		if (m.getName().equals("setOptionDictionary")) {
			options = (Hash<String>) args[0];
		}
		// Arrays.toString gives the form "setPointer[3.0, 4.0]" that the expected lists use.
		calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
		return null;
	});

	private final PlotterPanel panel = new PlotterPanel(display);

	private Event mouse(String type, int button) {
		Event e = GenericEvent.createMouseEvent(panel, type, 0, 0, button);
		panel.fireEvent(e);
		return e;
	}

	private Event move(int x, int y) {
		Event e = GenericEvent.createMouseMotionEvent(panel, MOUSE_MOTION_EVENT_MOVE, x, y);
		panel.fireEvent(e);
		return e;
	}

	@Test
	public void mouseMovesPointerAndLeftPressDragsUntilOneRelease() {
		// A mouse move sets the pointer and prevents the default action.
		assertTrue(move(3, 4).defaultIsPrevented());
		// A button 3 press and release make no call; a left press drags, the first release uses
		// the current point and the second release does nothing.
		mouse(MOUSE_EVENT_PRESS, 3);
		mouse(MOUSE_EVENT_RELEASE, 3);
		mouse(MOUSE_EVENT_PRESS, 1);
		mouse(MOUSE_EVENT_RELEASE, 1);
		mouse(MOUSE_EVENT_RELEASE, 1);
		assertEquals(Arrays.asList("setPointer[3.0, 4.0]", "drag", "useCurrentPoint"), calls);
	}

	@Test
	public void touchFollowsFirstFingerAndUsesPointOnceWithMouseAlongside() {
		// A touch move before any touch press does nothing and leaves the default alone.
		assertFalse(RendererTouchEvent.fire(panel, TOUCH_EVENT_MOVE, 1, 1).defaultIsPrevented());
		// A touch press sets the pointer to the first touch only and then drags.
		assertTrue(RendererTouchEvent.fire(panel, TOUCH_EVENT_PRESS, 5, 6, 50, 60).defaultIsPrevented());
		mouse(MOUSE_EVENT_PRESS, 1);
		mouse(MOUSE_EVENT_RELEASE, 1);
		assertTrue(RendererTouchEvent.fire(panel, TOUCH_EVENT_MOVE, 7, 8, 70, 80).defaultIsPrevented());
		RendererTouchEvent.fire(panel, TOUCH_EVENT_RELEASE);
		RendererTouchEvent.fire(panel, TOUCH_EVENT_RELEASE);
		// Across the mouse release and the two touch releases, useCurrentPoint is called once, at
		// the end.
		assertEquals(Arrays.asList("setPointer[5.0, 6.0]", "drag", "drag", "setPointer[7.0, 8.0]", "useCurrentPoint"), calls);
	}

	@Test
	public void optionsGoToDisplay() {
		Hash<String> given = new Hash<String>();
		panel.setOptions(given);
		// getOptions returns the very hash that was given.
		assertSame(given, panel.getOptions());
		panel.setOption("color", "red");
		assertEquals("red", options.get("color"));
		options.remove("color");
		// After removing "color" no keys remain, so setOption added only that one.
		assertFalse(options.keys().hasNext());
	}

	@Test
	public void displayExceptionComesBackAsErrorWithItsMessage() {
		assertFails("setOptionDictionary", () -> panel.setOptions(new Hash<String>()));
		assertFails("setPointer", () -> move(1, 1));
		assertFails("drag", () -> mouse(MOUSE_EVENT_PRESS, 1));
		assertFails("useCurrentPoint", () -> mouse(MOUSE_EVENT_RELEASE, 1));
		assertFails("setPointer", () -> RendererTouchEvent.fire(panel, TOUCH_EVENT_PRESS, 1, 1));
		assertFails("setPointer", () -> RendererTouchEvent.fire(panel, TOUCH_EVENT_MOVE, 1, 1));
		assertFails("useCurrentPoint", () -> RendererTouchEvent.fire(panel, TOUCH_EVENT_RELEASE));
	}

	private void assertFails(String method, Runnable action) {
		failing = method;
		try {
			// A call that should fail but returns reaches fail(), whose AssertionError is rethrown
			// at the first catch so that the broader Error catch does not take it.
			action.run();
			fail("no error from " + method);
		} catch (AssertionError e) {
			throw e;
		} catch (Error e) {
			// The panel's Error must carry the display's message.
			assertTrue(e.getMessage(), e.getMessage().contains("display down"));
		}
		// Cleared so that the next action's calls succeed again.
		failing = null;
	}
}
