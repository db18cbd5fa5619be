package com.braberex.util.ui.interaction;

import com.braberex.util.ui.component.Component;

/**
 * Interface for an instance propagated by an event source.
 * 
 * Holds information about the original source and the propagation state.
 */
public interface Event {
	
	/**
	 * Propagation and default handling are separate flags, and setting one leaves the other
	 * unchanged.
	 */
	void stopPropagation();
	
	void preventDefault();
	
	boolean isPropagating();
	
	boolean defaultIsPrevented();
	
	Component getSource();
	
	String getEventType();
}
