package com.braberex.util.ui.interaction;

/**
 * Interface for mouse motion events.
 */
public interface MouseMotionEvent extends Event {
	
	int getX();
	
	int getY();
	
	/**
	 * The only subtype defined for this type is EventType.MOUSE_MOTION_EVENT_MOVE.
	 */
	String getMouseMotionEventType();
}
