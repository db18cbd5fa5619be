/*
 * Exercises the panel containers through public calls only. Each test builds a small tree of
 * labels and panels; children() asserts that every child's parent and index match its slot and
 * returns the concatenated label texts, and Log records each tree event so that the order and
 * contents of add, move and remove events can be compared as one string. Beyond plain panels, the
 * tests cover border panel positions, class-name search through nested and menu context panels,
 * toolbar sections, style change events and modal panels leaving their parent.
 */
package com.braberex.util.ui.component;

import static org.junit.Assert.*;

import com.braberex.std.Array;
import com.braberex.util.graphics.Color;
import com.braberex.util.ui.interaction.ComponentEvent;
import com.braberex.util.ui.interaction.ComponentListener;
import com.braberex.util.ui.interaction.ComponentTreeEvent;
import com.braberex.util.ui.interaction.ComponentTreeListener;
import org.junit.Test;

public class ContainersTest {

	// Logs tree events as type, child text, position and destination; can stop or prevent them.
	static class Log implements ComponentTreeListener {
		String s = "";
		boolean stop, prevent;

		void log(String type, ComponentTreeEvent e) {
			// An entry such as "+a0-1" is the type, the label text, the position and the
			// destination; adds and removes carry -1 as the destination.
			s += type + ((Label) e.getChild()).getText() + e.getChildPosition() + e.getChildDestination() + " ";
			// stopPropagation keeps the event from later normal listeners, and preventDefault
			// keeps it from the default listeners (see the test on stopped and prevented events).
			if (stop) e.stopPropagation();
			if (prevent) e.preventDefault();
		}

		public void childAdded(ComponentTreeEvent e) { log("+", e); }
		public void childMoved(ComponentTreeEvent e) { log("~", e); }
		public void childRemoved(ComponentTreeEvent e) { log("-", e); }
	}

	static Label label(String text) {
		Label l = new Label();
		l.setText(text);
		return l;
	}

	// Checks that every child's parent and index match its place, and returns the children's texts.
	static String children(Panel p) {
		String s = "";
		Array<Component> c = p.getComponents();
		for (int i = 0; i < c.length(); i++) {
			// These two asserts are the invariant every add, insert, move and remove must keep:
			// the parent link and the child index always agree with the slot in getComponents().
			assertSame(p, c.$(i).getParent());
			assertEquals(i, c.$(i).getChildIndex());
			s += ((Label) c.$(i)).getText();
		}
		return s;
	}

	@Test
	public void addInsertMoveAndRemoveKeepPlacesAndFireTreeEvents() {
		FlowPanel p = new FlowPanel(FlowPanel.DIRECTION_LEFT_TO_RIGHT);
		Log normal = new Log(), dflt = new Log();
		p.addComponentTreeListener(normal);
		p.addDefaultComponentTreeListener(dflt);
		Label a = label("a"), c = label("c");
		p.addComponent(a);
		p.addComponent(label("b"));
		p.addComponent(c);
		p.insertComponentAt(label("d"), 1);
		// Inserting d at 1 shifts b and c up by one.
		assertEquals("adbc", children(p));
		// A destination is a place before the removal: 0 to 3 lands between b and c.
		p.moveComponent(0, 3);
		// Before the move the order is "adbc"; slot 3 is before c, so a lands after b.
		assertEquals("dbac", children(p));
		// c, at the last slot 3, goes to the front, and the others shift up.
		p.moveComponent(3, 0);
		assertEquals("cdba", children(p));
		// A removed child loses both its parent link and its index.
		p.removeComponent(0);
		assertNull(c.getParent());
		assertEquals(-1, c.getChildIndex());
		p.removeAllComponents();
		assertNull(a.getParent());
		assertEquals(0, p.getComponents().length());
		// removeAllComponents removes from the front, so each of d, b and a is reported at
		// position 0 as the rest renumber.
		String expected = "+a0-1 +b1-1 +c2-1 +d1-1 ~a03 ~c30 -c0-1 -d0-1 -b0-1 -a0-1 ";
		assertEquals(expected, normal.s);
		assertEquals(expected, dflt.s);
	}

	@Test
	public void removingAChildRenumbersTheRestSoAModalPanelClosesItself() {
		Panel p = new Panel();
		Label a = label("a"), b = label("b");
		ModalPanel m = new ModalPanel();
		p.addComponent(a);
		p.addComponent(m);
		p.addComponent(b);
		// Removing a renumbers m from 1 to 0; close() then works from that current index, so a
		// stale index would remove the wrong child.
		p.removeComponent(0);
		assertEquals(0, m.getChildIndex());
		m.close();
		assertNull(m.getParent());
		assertEquals("b", children(p));
	}

	@Test
	public void stoppedPropagationSkipsNormalListenersAndPreventedDefaultSkipsDefaultOnes() {
		Panel p = new Panel();
		Log first = new Log(), second = new Log(), dflt = new Log(), dflt2 = new Log();
		p.addComponentTreeListener(first);
		p.addComponentTreeListener(second);
		p.addDefaultComponentTreeListener(dflt);
		p.addDefaultComponentTreeListener(dflt2);
		first.stop = true;
		p.addComponent(label("a"));
		assertEquals("", second.s);
		assertEquals("+a0-1 ", dflt.s);
		first.stop = false;
		first.prevent = true;
		p.addComponent(label("b"));
		assertEquals("+b1-1 ", second.s);
		assertEquals("+a0-1 ", dflt.s);
		assertEquals("+a0-1 ", dflt2.s);
	}

	@Test
	public void borderPanelPositionsFollowTheirChildren() {
		BorderPanel p = new BorderPanel(false);
		p.addComponent(label("n"), BorderPanel.POSITION_NORTH);
		p.addComponent(label("s"), BorderPanel.POSITION_SOUTH);
		Label w = label("w");
		p.insertComponentAt(w, 0, BorderPanel.POSITION_WEST);
		// The inserted child carries the class of its border position.
		assertTrue(w.hasClass(BorderPanel.CLASS_BORDER_PANEL_AT_WEST));
		p.moveComponent(0, 3);
		assertEquals("nsw", children(p));
		// The positions move with their children: n is 1, s is 2, w is 4.
		assertEquals("1,2,4", p.getPositions().join(","));
		// Moving w from 2 to slot 1 gives "nws"; removing n then leaves "ws" with positions "4,2".
		p.moveComponent(2, 1);
		p.removeComponent(0);
		assertSame(w, p.getComponents().$(0));
		assertEquals("4,2", p.getPositions().join(","));
		p.addComponent(label("u"));
		// A child added without a position gets position 0.
		assertEquals("4,2,0", p.getPositions().join(","));
	}

	@Test
	public void searchByClassFindsNestedComponentsInOrderThroughMenuContextPanels() {
		Panel root = new Panel(), inner = new Panel();
		Label a = label("a"), b = label("b"), c = label("c"), d = label("d");
		MenuItem menu = new MenuItem();
		root.addComponent(a.addClass("hit"));
		root.addComponent(inner.addClass("hit"));
		inner.addComponent(b.addClass("hit"));
		inner.addComponent(label("miss"));
		root.addComponent(menu);
		menu.getContextPanel().addComponent(c.addClass("hit"));
		root.addComponent(d.addClass("hit"));
		// The search visits a container before its children, depth first, and goes into the menu
		// item's context panel even though the menu item itself is not a hit.
		Array<Component> found = root.getComponentsByClassName("hit");
		// The "miss" label has no "hit" class, so five of the six labels and panels are found.
		assertEquals(5, found.length());
		Component[] expected = { a, inner, b, c, d };
		for (int i = 0; i < expected.length; i++) {
			assertSame(expected[i], found.$(i));
		}
	}

	@Test
	public void toolbarCreatesMissingSectionsAndNegativeIndexesReachEndSections() {
		Toolbar t = new Toolbar(false);
		Label x = label("x"), y = label("y");
		t.addComponentInSection(x, 2);
		// Adding to section 2 also creates sections 0 and 1, and -2 reaches an end section, with
		// -1 created beside it.
		t.addComponentInSection(y, -2);
		assertSame(x.getParent(), t.getSection(2));
		assertNotNull(t.getSection(1));
		assertSame(y.getParent(), t.getSection(-2));
		assertEquals(0, t.getSection(-1).getComponents().length());
		// Sections come before the end sections.
		assertSame(t.getSection(-1).getParent(), t.getComponents().$(1));
	}

	@Test
	public void styleSettersReachTheComponentAsStyleChanged() {
		Label l = new Label();
		int[] count = { 0 };
		l.addComponentListener(new ComponentListener() {
			public void visibilityChanged(ComponentEvent e) {}
			public void enabledChanged(ComponentEvent e) {}
			public void draggableChanged(ComponentEvent e) {}
			public void focusRequested(ComponentEvent e) {}
			public void blurRequested(ComponentEvent e) {}
			public void styleChanged(ComponentEvent e) {
				assertSame(l, e.getSource());
				count[0]++;
			}
		});
		// Each chained setter fires its own styleChanged, so three setters give three events.
		l.getStyle().setWidth(10).setBackgroundColor(Color.fromInt(0xff0000)).setLayout(1);
		assertEquals(3, count[0]);
	}

	@Test
	public void verticalToolbarKeepsLayoutOneOnItselfAndItsSections() {
		Toolbar t = new Toolbar(true);
		t.addComponentInSection(label("x"), 0);
		t.addComponentInSection(label("y"), -1);
		// A vertical toolbar sets layout 1 on itself, on a normal section, on an end section and
		// on its first child panel.
		assertEquals(1, t.getStyle().getLayout());
		assertEquals(1, t.getSection(0).getStyle().getLayout());
		assertEquals(1, t.getSection(-1).getStyle().getLayout());
		assertEquals(1, ((Panel) t.getComponents().$(0)).getStyle().getLayout());
	}

	@Test
	public void modalPanelOpensAndClosesByLeavingItsParent() {
		Panel p = new Panel();
		ModalPanel m = new ModalPanel();
		p.addComponent(label("a"));
		p.addComponent(m);
		// A modal panel added to a parent stays hidden until open() is called.
		assertFalse(m.isVisible());
		m.open();
		assertTrue(m.isVisible());
		m.close();
		assertNull(m.getParent());
		assertEquals("a", children(p));
	}
}
