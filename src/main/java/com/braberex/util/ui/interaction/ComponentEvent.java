package com.braberex.util.ui.interaction;

/**
 * Interface for component events.
 */
public interface ComponentEvent extends Event {
	
	String getComponentEventType();
}
