package com.braberex.util.ui.interaction;

/**
 * Interface for event listeners that receive drag and drop commands.
 */
public interface DragAndDropListener {
	
	/**
	 * One method per drag-and-drop subtype listed in EventType.
	 */
	void dragStart(DragAndDropEvent e);
	
	void dragOver(DragAndDropEvent e);
	
	void drop(DragAndDropEvent e);
}
