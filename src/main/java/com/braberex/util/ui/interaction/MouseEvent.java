package com.braberex.util.ui.interaction;

/**
 * Interface for mouse events.
 */
public interface MouseEvent extends Event {
	
	int getX();
	
	int getY();
	
	/**
	 * Events built by createMouseMotionEvent report 0 here.
	 */
	int getButton();
	
	String getMouseEventType();
}
