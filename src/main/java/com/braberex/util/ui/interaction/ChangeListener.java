package com.braberex.util.ui.interaction;

/**
 * Interface for event listeners that receive state changes.
 */
public interface ChangeListener {
	
	void stateChanged(ChangeEvent e);
}
