/*
 * Declares the contract of an interactive drawing display: a string option dictionary, window size
 * and resizing, painting through update into a ClientGraphicsContext2D, pointer moves and drags,
 * named actions with key/value parameters that can be started, cancelled, undone and redone, zoom
 * by a factor, freezing, and DisplayListener callbacks. Pointer, action, undo/redo, zoom, resize
 * and option calls declare throws Exception, while freeze, invalidate and listener calls do not.
 */
package com.braberex.util.graphics;

import com.braberex.std.Hash;

public interface Display {
	public Hash<String> getOptionDictionary();
	public void setOptionDictionary(Hash<String> options) throws Exception;
	public int getWidth();
	public int getHeight();
	public void resizeWindow(int width, int height) throws Exception;
	public void update(ClientGraphicsContext2D clientGraphicsContext2D);
	public void invalidate();
	public void setPointer(double x, double y) throws Exception;
	public void drag() throws Exception;
	public void useCurrentPoint() throws Exception;
	public void setActionParameter(String key, Object value) throws Exception;
	public void setActionParameters(Hash<Object> parameters) throws Exception;
	public void useCurrentActionParameters() throws Exception;
	public void startAction(String name) throws Exception;
	public void cancelAction() throws Exception;
	public void addDisplayListener(DisplayListener listener);
	public void removeDisplayListeners();
	public void undoAction() throws Exception;
	public void redoAction() throws Exception;
	public String getId();
	public boolean canRedo();
	public boolean canUndo();
	public void zoom(double k) throws Exception;
	public void freeze();
	public void unfreeze() throws Exception;
}
