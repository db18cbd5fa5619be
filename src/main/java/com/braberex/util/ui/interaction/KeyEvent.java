/*
 * Exposes the key code, character code, modifier flags and key subtype of a keyboard event.
 */
package com.braberex.util.ui.interaction;

/**
 * Interface for key events.
 */
public interface KeyEvent extends Event {
	
	int getKeyCode();
	
	int getCharCode();
	
	boolean isShiftPressed();
	
	boolean isCtrlPressed();
	
	boolean isAltPressed();
	
	String getKeyEventType();
}
