package com.braberex.util.graphics;

import com.braberex.std.Hash;

/**
 * Interactive display driven by pointer positions, named actions with parameters and an undo/redo
 * history. Most operations can throw checked exceptions.
 */
public interface Display { // extends Object
	public Hash<String> getOptionDictionary(); // ()Lcom/braberex/std/Hash;
	public void setOptionDictionary(Hash<String> options) throws Exception; // (Lcom/braberex/std/Hash;)V
	public int getWidth(); // ()I
	public int getHeight(); // ()I
	public void resizeWindow(int width, int height) throws Exception; // (II)V
	public void update(ClientGraphicsContext2D clientGraphicsContext2D);
	public void invalidate(); // ()V
	public void setPointer(double x, double y) throws Exception; // (DD)V
	public void drag() throws Exception; // ()V
	public void useCurrentPoint() throws Exception; // ()V
	public void setActionParameter(String key, Object value) throws Exception; // (Ljava/lang/String;Ljava/lang/Object;)V
	public void setActionParameters(Hash<Object> parameters) throws Exception; // (Lcom/braberex/std/Hash;)V
	public void useCurrentActionParameters() throws Exception; // ()V
	public void startAction(String name) throws Exception; // (Ljava/lang/String;)V
	public void cancelAction() throws Exception; // ()V
	/**
	 * Listeners are added one at a time but can only be removed all together.
	 */
	public void addDisplayListener(DisplayListener listener);
	public void removeDisplayListeners(); // ()V
	public void undoAction() throws Exception; // ()V
	public void redoAction() throws Exception; // ()V
	public String getId(); // ()Ljava/lang/String;
	public boolean canRedo(); // ()Z
	public boolean canUndo(); // ()Z
	public void zoom(double k) throws Exception; // (D)V
	public void freeze(); // ()V
	public void unfreeze() throws Exception; // ()V
}
