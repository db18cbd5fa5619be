package com.braberex.util.ui.interaction;

/**
 * Interface for change events.
 */
public interface ChangeEvent extends Event {
	
	String getChangeEventType();
}
