/*
 * Holds the string names of event categories and, for each category, the subtype names.
 * GenericEvent stores one of each. The first block holds the values returned by
 * Event.getEventType. The later blocks hold the values returned by each event interface's own type
 * getter.
 */
package com.braberex.util.ui.interaction;

/**
 * A list of every event type.
 */
public class EventType {

	public static final String ACTION_EVENT = "action";
	public static final String CHANGE_EVENT = "change";
	public static final String COMPONENT_EVENT = "component";
	public static final String COMPONENT_TREE_EVENT = "componentTree";
	public static final String DRAG_AND_DROP_EVENT = "dragAndDrop";
	public static final String FOCUS_EVENT = "focus";
	public static final String KEY_EVENT = "key";
	public static final String MOUSE_EVENT = "mouse";
	public static final String MOUSE_MOTION_EVENT = "mouseMotion";
	public static final String TOUCH_EVENT = "touch";

	/**
	 * Each group below holds the subtypes for the category whose constant starts with the same
	 * prefix.
	 */
	public static final String ACTION_EVENT_ACTION_PERFORMED = "actionPerformed";
	
	public static final String CHANGE_EVENT_STATE_CHANGED = "stateChanged";
	
	public static final String COMPONENT_EVENT_VISIBILITY_CHANGED = "visibilityChanged";
	public static final String COMPONENT_EVENT_ENABLED_CHANGED = "enabledChanged";
	public static final String COMPONENT_EVENT_DRAGGABLE_CHANGED = "draggableChanged";
	public static final String COMPONENT_EVENT_FOCUS_REQUESTED = "focusRequested";
	public static final String COMPONENT_EVENT_BLUR_REQUESTED = "blurRequested";
	public static final String COMPONENT_EVENT_STYLE_CHANGED = "styleChanged";
	
	public static final String COMPONENT_TREE_EVENT_CHILD_REMOVED = "childRemoved";
	public static final String COMPONENT_TREE_EVENT_CHILD_MOVED = "childMoved";
	public static final String COMPONENT_TREE_EVENT_CHILD_ADDED = "childAdded";
	
	public static final String DRAG_AND_DROP_EVENT_DRAG_START = "dragStart";
	public static final String DRAG_AND_DROP_EVENT_DRAG_OVER = "dragOver";
	public static final String DRAG_AND_DROP_EVENT_DROP = "drop";
	
	public static final String FOCUS_EVENT_FOCUS_GAINED = "focusGained";
	/**
	 * The stored text is "focusLosed", so code that compares literals instead of this constant
	 * must use that exact spelling.
	 */
	public static final String FOCUS_EVENT_FOCUS_LOST = "focusLosed";

	public static final String KEY_EVENT_KEY_PRESS = "keyPress";
	public static final String KEY_EVENT_KEY_RELEASE = "keyRelease";
	public static final String KEY_EVENT_KEY_TYPE = "keyType";
	
	public static final String MOUSE_EVENT_CLICK = "click";
	public static final String MOUSE_EVENT_DOUBLE_CLICK = "doubleClick";
	/**
	 * The mouse and touch press and release subtypes share the same strings, and so do the
	 * mouse-motion and touch move subtypes. A subtype therefore identifies an event only when it
	 * is read together with the category from getEventType.
	 */
	public static final String MOUSE_EVENT_PRESS = "press";
	public static final String MOUSE_EVENT_RELEASE = "release";
	public static final String MOUSE_EVENT_ENTER = "enter";
	public static final String MOUSE_EVENT_EXIT = "exit";
	
	public static final String MOUSE_MOTION_EVENT_MOVE = "move";
	
	public static final String TOUCH_EVENT_PRESS = "press";
	public static final String TOUCH_EVENT_RELEASE = "release";
	public static final String TOUCH_EVENT_MOVE = "move";
}
