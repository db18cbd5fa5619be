package com.braberex.util.ui.interaction;

/**
 * Interface for focus events.
 */
public interface FocusEvent extends Event {
	
	String getFocusEventType();
}
