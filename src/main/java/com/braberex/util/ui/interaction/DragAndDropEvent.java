package com.braberex.util.ui.interaction;

import com.braberex.util.ui.component.Component;

/**
 * Interface for drag and drop events.
 */
public interface DragAndDropEvent extends Event {
	
	int getX();
	
	int getY();
	
	/**
	 * Set independently of getSource.
	 */
	Component getDraggedComponent();
	
	String getDragAndDropEventType();
}
