/*
 * Event about a child of a component: its position, its destination and the tree subtype.
 */
package com.braberex.util.ui.interaction;

import com.braberex.util.ui.component.Component;

/**
 * Interface for component tree events.
 */
public interface ComponentTreeEvent extends Event {
	
	Component getChild();
	
	int getChildPosition();
	
	int getChildDestination();
	
	String getComponentTreeEventType();
}
