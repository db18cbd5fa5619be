package com.braberex.util.ui.interaction;

/**
 * Interface for event listeners that receive touch events.
 */
public interface TouchListener {
	
	void touchPress(TouchEvent e);
	
	void touchRelease(TouchEvent e);
	
	void touchMove(TouchEvent e);
}
