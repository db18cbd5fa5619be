package com.braberex.util.ui.interaction;

/**
 * Interface for event listeners that receive mouse events.
 */
public interface MouseListener {
	
	void mouseClick(MouseEvent e);
	
	void mouseDoubleClick(MouseEvent e);
	
	void mousePress(MouseEvent e);
	
	void mouseRelease(MouseEvent e);
	
	void mouseEnter(MouseEvent e);
	
	void mouseExit(MouseEvent e);
}
