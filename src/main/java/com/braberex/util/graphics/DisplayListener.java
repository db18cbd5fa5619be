package com.braberex.util.graphics;

import com.braberex.std.Hash;

public interface DisplayListener { // extends Object
	public void snapTypeChanged(int snapTypeValue); // (I)V
	public void elementSelected(Hash<String> element); // (Lcom/braberex/std/Hash;)V
	public void elementUnselected(); // ()V
	public void updatePaths(); // ()V
	/**
	 * Both flags arrive in one call, so undo and redo controls can be updated together.
	 */
	public void undoredoQueueChanged(boolean canUndo, boolean canRedo); // (ZZ)V
	public void repaint(); // ()V
}
