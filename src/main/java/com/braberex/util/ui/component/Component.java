/*
 * Base component that holds a list of CSS class names, a Style bound to it, a parent link and
 * child index, visibility and enabled flags, and two listener tables keyed by event type. The
 * state setters and change helpers build an event through GenericEvent and pass it to fireEvent.
 * fireEvent runs the normal listeners and then the default listeners on this component alone. Each
 * listener is reached through the event's type and then its subtype, which pick the listener
 * method to call.
 */
package com.braberex.util.ui.component;

import com.braberex.std.Array;
import com.braberex.std.Hash;
import com.braberex.std.Iterator;
import com.braberex.util.ui.Action;
import com.braberex.util.ui.Style;
import com.braberex.util.ui.interaction.ActionEvent;
import com.braberex.util.ui.interaction.ActionListener;
import com.braberex.util.ui.interaction.ChangeEvent;
import com.braberex.util.ui.interaction.ChangeListener;
import com.braberex.util.ui.interaction.ComponentEvent;
import com.braberex.util.ui.interaction.ComponentListener;
import com.braberex.util.ui.interaction.Event;
import com.braberex.util.ui.interaction.EventType;
import com.braberex.util.ui.interaction.GenericEvent;
import com.braberex.util.ui.interaction.KeyEvent;
import com.braberex.util.ui.interaction.KeyListener;
import com.braberex.util.ui.interaction.MouseEvent;
import com.braberex.util.ui.interaction.MouseListener;
import com.braberex.util.ui.interaction.MouseMotionEvent;
import com.braberex.util.ui.interaction.MouseMotionListener;
import com.braberex.util.ui.interaction.TouchEvent;
import com.braberex.util.ui.interaction.TouchListener;

/**
 * Base of every component: CSS classes, style, place in the tree, and the listeners that the
 * renderer's events reach through fireEvent.
 */
public class Component {
	
	/**
	 * Class names in insertion order; addClass keeps each name at most once.
	 */
	private Array<String> classes;
	private Style style;
	private Component parent;
	/**
	 * Stays -1 until set. setParent and setChildIndex are independent of each other, so whatever
	 * places this component in a parent must set both.
	 */
	private int childIndex;
	private boolean visible;
	private boolean enabled;
	
	// Listeners keyed by event type: the normal ones and the default ones.
	private Hash<Array<Object>> listeners;
	/**
	 * Default listeners run after the normal ones and are skipped once a listener prevents the
	 * default.
	 */
	private Hash<Array<Object>> defaultListeners;
	
	public Component() {
		classes = new Array<String>();
		listeners = new Hash<Array<Object>>();
		defaultListeners = new Hash<Array<Object>>();
		parent = null;
		childIndex = -1;
		visible = true;
		enabled = true;
		// The Style receives this component and is created after the other fields are set.
		style = new Style(this);
	}
	
	// CSS classes, each kept once.
	
	public Component addClass(String className) {
		// Adding a name that is already present does nothing, so a name is stored only once and a
		// single removal clears it.
		if (!hasClass(className)) {
			classes.push(className);
		}
		return this;
	}
	
	public Component removeClass(String className) {
		classes.remove(className);
		return this;
	}
	
	public boolean hasClass(String className) {
		return classes.contains$(className);
	}
	
	public Style getStyle() {
		return style;
	}
	
	// Place in the tree.
	
	public Component getParent() {
		return parent;
	}
	
	public void setParent(Component parent) {
		this.parent = parent;
	}
	
	public int getChildIndex() {
		return childIndex;
	}
	
	public void setChildIndex(int childIndex) {
		this.childIndex = childIndex;
	}
	
	// State.
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
		// The visibility event fires on every call, even when the flag does not change.
		fireEvent(GenericEvent.createComponentEvent(this, EventType.COMPONENT_EVENT_VISIBILITY_CHANGED));
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Like setVisible, the event fires even when the flag is unchanged.
		fireEvent(GenericEvent.createComponentEvent(this, EventType.COMPONENT_EVENT_ENABLED_CHANGED));
	}
	
	public void changeState() {
		// changeState and changeContent fire the same change event, so a listener cannot tell
		// which of them was called.
		fireEvent(GenericEvent.createChangeEvent(this));
	}
	
	public void changeContent() {
		fireEvent(GenericEvent.createChangeEvent(this));
	}
	
	public void changeStyle() {
		// Reaches ComponentListener.styleChanged through the style-changed subtype in
		// fireComponentEvent.
		fireEvent(GenericEvent.createComponentEvent(this, EventType.COMPONENT_EVENT_STYLE_CHANGED));
	}
	
	public void requestFocus() {
		fireEvent(GenericEvent.createComponentEvent(this, EventType.COMPONENT_EVENT_FOCUS_REQUESTED));
	}
	
	public void performAction(Action action) {
		fireEvent(GenericEvent.createActionEvent(this, action));
	}
	
	// Listeners.
	
	public Component addActionListener(ActionListener listener) {
		// Each add method returns this for chaining and files the listener under the one event
		// type its interface handles; that pairing keeps the casts in fireEventTo valid.
		return addListener(listeners, EventType.ACTION_EVENT, listener);
	}
	
	public Component addChangeListener(ChangeListener listener) {
		return addListener(listeners, EventType.CHANGE_EVENT, listener);
	}
	
	public Component addComponentListener(ComponentListener listener) {
		return addListener(listeners, EventType.COMPONENT_EVENT, listener);
	}
	
	public Component addKeyListener(KeyListener listener) {
		return addListener(listeners, EventType.KEY_EVENT, listener);
	}
	
	public Component addMouseListener(MouseListener listener) {
		return addListener(listeners, EventType.MOUSE_EVENT, listener);
	}
	
	public Component removeMouseListener(MouseListener listener) {
		// Only the normal table is searched, so a listener added with addDefaultMouseListener is
		// left in place.
		listenersOf(listeners, EventType.MOUSE_EVENT).remove(listener);
		return this;
	}
	
	public Component addDefaultMouseListener(MouseListener listener) {
		// Default tables only receive mouse, mouse motion and touch listeners, through these three
		// methods.
		return addListener(defaultListeners, EventType.MOUSE_EVENT, listener);
	}
	
	public Component addDefaultMouseMotionListener(MouseMotionListener listener) {
		return addListener(defaultListeners, EventType.MOUSE_MOTION_EVENT, listener);
	}
	
	public Component addDefaultTouchListener(TouchListener listener) {
		return addListener(defaultListeners, EventType.TOUCH_EVENT, listener);
	}
	
	/**
	 * The normal listeners of the event's type run while it propagates, then the default
	 * listeners while its default is not prevented. The event stays on this component.
	 */
	public void fireEvent(Event e) {
		// isPropagating is checked before each normal listener, so a listener that stops
		// propagation skips the ones after it. The default loop still runs unless the default was
		// prevented. For example, with two normal mouse listeners where the first stops
		// propagation, plus one default listener, the second normal listener is skipped and the
		// default one runs.
		Iterator<Object> i = listenersOf(listeners, e.getEventType()).iterator();
		while (i.hasNext() && e.isPropagating()) {
			fireEventTo(i.next(), e);
		}
		i = listenersOf(defaultListeners, e.getEventType()).iterator();
		while (i.hasNext() && !e.defaultIsPrevented()) {
			fireEventTo(i.next(), e);
		}
	}
	
	private Component addListener(Hash<Array<Object>> table, String eventType, Object listener) {
		// Duplicates and nulls are not filtered: a listener added twice is called twice per event,
		// and a null is stored but skipped when firing.
		listenersOf(table, eventType).push(listener);
		return this;
	}
	
	private Array<Object> listenersOf(Hash<Array<Object>> table, String eventType) {
		// Creates an empty list the first time a type is looked up, so firing a type that has no
		// listeners adds an empty entry and loops over nothing.
		if (!table.exists(eventType)) {
			table.set(eventType, new Array<Object>());
		}
		return table.get(eventType);
	}
	
	// Calls the listener's method named by the event's subtype. Null listeners are skipped.
	private void fireEventTo(Object listener, Event e) {
		if (listener == null) {
			return;
		}
		String eventType = e.getEventType();
		// An event whose type matches none of these branches reaches no listener.
		if (EventType.ACTION_EVENT.equals(eventType)) {
			((ActionListener) listener).actionPerformed((ActionEvent) e);
		} else if (EventType.CHANGE_EVENT.equals(eventType)) {
			((ChangeListener) listener).stateChanged((ChangeEvent) e);
		} else if (EventType.COMPONENT_EVENT.equals(eventType)) {
			fireComponentEvent((ComponentListener) listener, (ComponentEvent) e);
		} else if (EventType.KEY_EVENT.equals(eventType)) {
			fireKeyEvent((KeyListener) listener, (KeyEvent) e);
		} else if (EventType.MOUSE_EVENT.equals(eventType)) {
			fireMouseEvent((MouseListener) listener, (MouseEvent) e);
		} else if (EventType.MOUSE_MOTION_EVENT.equals(eventType)) {
			((MouseMotionListener) listener).mouseMove((MouseMotionEvent) e);
		} else if (EventType.TOUCH_EVENT.equals(eventType)) {
			fireTouchEvent((TouchListener) listener, (TouchEvent) e);
		}
	}
	
	private void fireComponentEvent(ComponentListener listener, ComponentEvent e) {
		// A subtype outside these six is dropped without error.
		String subtype = e.getComponentEventType();
		if (EventType.COMPONENT_EVENT_VISIBILITY_CHANGED.equals(subtype)) {
			listener.visibilityChanged(e);
		} else if (EventType.COMPONENT_EVENT_ENABLED_CHANGED.equals(subtype)) {
			listener.enabledChanged(e);
		} else if (EventType.COMPONENT_EVENT_DRAGGABLE_CHANGED.equals(subtype)) {
			listener.draggableChanged(e);
		} else if (EventType.COMPONENT_EVENT_FOCUS_REQUESTED.equals(subtype)) {
			listener.focusRequested(e);
		} else if (EventType.COMPONENT_EVENT_BLUR_REQUESTED.equals(subtype)) {
			listener.blurRequested(e);
		} else if (EventType.COMPONENT_EVENT_STYLE_CHANGED.equals(subtype)) {
			listener.styleChanged(e);
		}
	}
	
	private void fireKeyEvent(KeyListener listener, KeyEvent e) {
		String subtype = e.getKeyEventType();
		if (EventType.KEY_EVENT_KEY_PRESS.equals(subtype)) {
			listener.keyPress(e);
		} else if (EventType.KEY_EVENT_KEY_RELEASE.equals(subtype)) {
			listener.keyRelease(e);
		} else if (EventType.KEY_EVENT_KEY_TYPE.equals(subtype)) {
			listener.keyType(e);
		}
	}
	
	private void fireMouseEvent(MouseListener listener, MouseEvent e) {
		String subtype = e.getMouseEventType();
		// Each mouse subtype maps to one MouseListener method; any other subtype calls nothing.
		if (EventType.MOUSE_EVENT_CLICK.equals(subtype)) {
			listener.mouseClick(e);
		} else if (EventType.MOUSE_EVENT_DOUBLE_CLICK.equals(subtype)) {
			listener.mouseDoubleClick(e);
		} else if (EventType.MOUSE_EVENT_PRESS.equals(subtype)) {
			listener.mousePress(e);
		} else if (EventType.MOUSE_EVENT_RELEASE.equals(subtype)) {
			listener.mouseRelease(e);
		} else if (EventType.MOUSE_EVENT_ENTER.equals(subtype)) {
			listener.mouseEnter(e);
		} else if (EventType.MOUSE_EVENT_EXIT.equals(subtype)) {
			listener.mouseExit(e);
		}
	}
	
	private void fireTouchEvent(TouchListener listener, TouchEvent e) {
		String subtype = e.getTouchEventType();
		// Touch subtypes other than press, release and move call nothing.
		if (EventType.TOUCH_EVENT_PRESS.equals(subtype)) {
			listener.touchPress(e);
		} else if (EventType.TOUCH_EVENT_RELEASE.equals(subtype)) {
			listener.touchRelease(e);
		} else if (EventType.TOUCH_EVENT_MOVE.equals(subtype)) {
			listener.touchMove(e);
		}
	}
}
