package com.braberex.util.ui.interaction;

/**
 * Interface for event listeners that receive key events.
 */
public interface KeyListener {
	
	void keyPress(KeyEvent e);
	
	void keyRelease(KeyEvent e);
	
	void keyType(KeyEvent e);
}
