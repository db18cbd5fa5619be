package com.braberex.util.ui.interaction;

/**
 * Interface for event listeners that receive component tree events.
 */
public interface ComponentTreeListener {
	
	void childAdded(ComponentTreeEvent e);
	
	void childMoved(ComponentTreeEvent e);
	
	void childRemoved(ComponentTreeEvent e);
}
