package com.braberex.util.ui.interaction;

/**
 * Interface for event listeners that receive component events.
 */
public interface ComponentListener {
	
	/**
	 * One method per component subtype listed in EventType.
	 */
	void visibilityChanged(ComponentEvent e);
	
	void enabledChanged(ComponentEvent e);
	
	void draggableChanged(ComponentEvent e);
	
	void focusRequested(ComponentEvent e);
	
	void blurRequested(ComponentEvent e);
	
	void styleChanged(ComponentEvent e);
}
