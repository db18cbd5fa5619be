package com.braberex.util.ui.interaction;

/**
 * Interface for event listeners that receive mouse motion events.
 */
public interface MouseMotionListener {
	
	void mouseMove(MouseMotionEvent e);
}
