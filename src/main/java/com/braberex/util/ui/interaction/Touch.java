package com.braberex.util.ui.interaction;

/**
 * Interface for one point of contact of a touch event.
 */
public interface Touch {
	
	int getX();
	
	int getY();
}
