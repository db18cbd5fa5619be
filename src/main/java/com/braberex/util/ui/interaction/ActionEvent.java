package com.braberex.util.ui.interaction;

import com.braberex.util.ui.Action;

/**
 * Interface for action events.
 */
public interface ActionEvent extends Event {
	
	Action getAction();
	
	String getActionEventType();
}
