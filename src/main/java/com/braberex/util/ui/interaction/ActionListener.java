package com.braberex.util.ui.interaction;

/**
 * Interface for event listeners that receive actions.
 */
public interface ActionListener {
	
	void actionPerformed(ActionEvent e);
}
