package com.braberex.util.ui.controller;

import com.braberex.util.ui.Action;
import com.braberex.util.ui.component.Component;

/**
 * Interface for an object that can receive selection commands, like a checkbox, radiobox, etc.
 */
public interface Selectable {
	
	/**
	 * SelectionController.addSelectable sets this whenever it differs from the adding controller.
	 */
	SelectionController getSelectionController();
	
	void setSelectionController(SelectionController selectionController);
	
	Component getComponent();
	
	/**
	 * Used as the key inside the controller, so it must be unique within a group.
	 */
	String getId();
	
	Action getChangeAction();
	
	void setChangeAction(Action changeAction);
	
	boolean isSelected();
	
	void setSelected(boolean selected);
}
