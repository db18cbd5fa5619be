/*
 * Declares callbacks for display events: snap type changes, selection and unselection of an
 * element given as a string Hash, path updates, changes in undo and redo availability, and repaint
 * requests.
 */
package com.braberex.util.graphics;

import com.braberex.std.Hash;

public interface DisplayListener {
	public void snapTypeChanged(int snapTypeValue);
	public void elementSelected(Hash<String> element);
	public void elementUnselected();
	public void updatePaths();
	public void undoredoQueueChanged(boolean canUndo, boolean canRedo);
	public void repaint();
}
