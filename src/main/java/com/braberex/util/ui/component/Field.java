package com.braberex.util.ui.component;

/**
 * A component whose value is read and written as a String, as FormController does.
 */
public interface Field {
	
	String getValue();
	
	void setValue(String value);
	
	Component getComponent();
}
