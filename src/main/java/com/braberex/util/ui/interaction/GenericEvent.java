/*
 * A single event class that implements every event interface. Instances are built only through
 * static factories, which set the category and subtype and fill in the fields that kind of event
 * uses. Fields a kind does not use keep Java defaults of 0, false or null. Every kind-specific
 * type getter returns the same subtype string, while getEventType returns the category. Events
 * start out propagating with the default allowed, and handlers can only change this one way,
 * through stopPropagation and preventDefault.
 */
package com.braberex.util.ui.interaction;

import com.braberex.std.Array;
import com.braberex.util.ui.Action;
import com.braberex.util.ui.component.Component;

/**
 * Implementation of every Event interface.
 */
public class GenericEvent implements Event, ActionEvent, ChangeEvent, ComponentEvent, ComponentTreeEvent, DragAndDropEvent, FocusEvent, KeyEvent, MouseEvent, MouseMotionEvent, TouchEvent {
	
	private String eventType;
	
	/**
	 * A subtype string from EventType, such as "click". Every kind-specific type getter returns
	 * this field.
	 */
	private String eventSubtype;
	
	private boolean propagating;
	
	private boolean defaultPrevented;
	
	private Component source;
	
	private Action action;
	
	private int x;
	
	private int y;
	
	/**
	 * A shared slot that holds the child for tree events and the dragged component for
	 * drag-and-drop events, so getChild and getDraggedComponent return the same value.
	 */
	private Component referencedComponent;
	
	private int childPosition;
	
	private int childDestination;
	
	private int keyCode;
	
	private int charCode;
	
	private boolean shiftPressed;
	
	private boolean ctrlPressed;
	
	private boolean altPressed;
	
	/**
	 * Set only by createMouseEvent; every other kind reports 0.
	 */
	private int button;
	
	public static ActionEvent createActionEvent(Component source, Action action) {
		GenericEvent e = new GenericEvent(source, EventType.ACTION_EVENT, EventType.ACTION_EVENT_ACTION_PERFORMED);
		e.action = action;
		return e;
	}
	
	public static ChangeEvent createChangeEvent(Component source) {
		return new GenericEvent(source, EventType.CHANGE_EVENT, EventType.CHANGE_EVENT_STATE_CHANGED);
	}

	public static ComponentEvent createComponentEvent(Component source, String componentEventType) {
		return new GenericEvent(source, EventType.COMPONENT_EVENT, componentEventType);
	}

	public static ComponentTreeEvent createComponentTreeEvent(Component source, String componentTreeEventType,
			Component child, int childPosition, int childDestination) {
		GenericEvent e = new GenericEvent(source, EventType.COMPONENT_TREE_EVENT, componentTreeEventType);
		e.referencedComponent = child;
		e.childPosition = childPosition;
		e.childDestination = childDestination;
		return e;
	}

	/**
	 * The dragged component goes into the shared referencedComponent slot, so getChild also
	 * returns it on this event.
	 */
	public static DragAndDropEvent createDragAndDropEvent(Component source, String dragAndDropEventType, int x, int y, Component draggedComponent) {
		GenericEvent e = new GenericEvent(source, EventType.DRAG_AND_DROP_EVENT, dragAndDropEventType);
		e.x = x;
		e.y = y;
		e.referencedComponent = draggedComponent;
		return e;
	}

	public static FocusEvent createFocusEvent(Component source, String focusEventType) {
		return new GenericEvent(source, EventType.FOCUS_EVENT, focusEventType);
	}
	
	public static KeyEvent createKeyEvent(Component source, String keyEventType,
			int keyCode, int charCode, boolean shiftPressed, boolean ctrlPressed, boolean altPressed) {
		GenericEvent e = new GenericEvent(source, EventType.KEY_EVENT, keyEventType);
		e.keyCode = keyCode;
		e.charCode = charCode;
		e.shiftPressed = shiftPressed;
		e.ctrlPressed = ctrlPressed;
		e.altPressed = altPressed;
		return e;
	}
	
	public static MouseEvent createMouseEvent(Component source, String mouseEventType, int x, int y, int button) {
		GenericEvent e = new GenericEvent(source, EventType.MOUSE_EVENT, mouseEventType);
		e.x = x;
		e.y = y;
		e.button = button;
		return e;
	}
	
	/**
	 * The returned MouseEvent has the motion category, so getMouseEventType gives the motion
	 * subtype, such as "move", and getButton gives 0.
	 */
	public static MouseEvent createMouseMotionEvent(Component source, String mouseMotionEventType, int x, int y) {
		GenericEvent e = new GenericEvent(source, EventType.MOUSE_MOTION_EVENT, mouseMotionEventType);
		e.x = x;
		e.y = y;
		return e;
	}
	
	/**
	 * Touch events carry only the source and subtype; their coordinates stay 0 and the touch list
	 * getters return null.
	 */
	public static TouchEvent createTouchEvent(Component source, String touchEventType) {
		return new GenericEvent(source, EventType.TOUCH_EVENT, touchEventType);
	}
	

	/**
	 * Because the constructor is private, every instance comes from one of the factories above and
	 * always has a category and subtype set.
	 */
	private GenericEvent(Component source, String eventType, String eventSubtype) {
		this.source = source;
		this.eventType = eventType;
		this.eventSubtype = eventSubtype;
		this.propagating = true;
		this.defaultPrevented = false;
	}

	/**
	 * Nothing sets propagating back to true, so once propagation is stopped it stays stopped for
	 * this event.
	 */
	public void stopPropagation() {
		propagating = false;
	}
	
	public void preventDefault() {
		defaultPrevented = true;
	}
	
	public boolean isPropagating() {
		return propagating;
	}

	public boolean defaultIsPrevented() {
		return defaultPrevented;
	}
	
	public Component getSource() {
		return source;
	}

	public String getEventType() {
		return eventType;
	}

	public Action getAction() {
		return action;
	}

	public String getActionEventType() {
		return eventSubtype;
	}

	public String getChangeEventType() {
		return eventSubtype;
	}

	public String getComponentEventType() {
		return eventSubtype;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public Component getDraggedComponent() {
		return referencedComponent;
	}

	public String getDragAndDropEventType() {
		return eventSubtype;
	}

	public String getFocusEventType() {
		return eventSubtype;
	}

	public int getKeyCode() {
		return keyCode;
	}

	public int getCharCode() {
		return charCode;
	}

	public boolean isShiftPressed() {
		return shiftPressed;
	}

	public boolean isCtrlPressed() {
		return ctrlPressed;
	}

	public boolean isAltPressed() {
		return altPressed;
	}

	public String getKeyEventType() {
		return eventSubtype;
	}

	public int getButton() {
		return button;
	}

	public String getMouseEventType() {
		return eventSubtype;
	}
	
	public Component getChild() {
		return referencedComponent;
	}
	
	public int getChildPosition() {
		return childPosition;
	}

	public int getChildDestination() {
		return childDestination;
	}

	public String getComponentTreeEventType() {
		return eventSubtype;
	}

	public String getMouseMotionEventType() {
		return eventSubtype;
	}

	public String getTouchEventType() {
		return eventSubtype;
	}

	// Touch lists are not tracked by this event
	public Array<Touch> getTouches() {
		// Callers get null here, not an empty array, and must check for it before iterating.
		return null;
	}
	
	public Array<Touch> getTargetTouches() {
		return null;
	}
	
	public Array<Touch> getChangedTouches() {
		return null;
	}
}
