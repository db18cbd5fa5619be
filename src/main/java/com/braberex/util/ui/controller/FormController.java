/*
 * Holds form fields by id and reads or writes all of their values at once, using hashes keyed by
 * the same ids.
 */
package com.braberex.util.ui.controller;

import com.braberex.std.Hash;
import com.braberex.std.Iterator;
import com.braberex.util.ui.component.Field;

public class FormController {
	
	private Hash<Field> fields;
	
	public FormController() {
		fields = new Hash<Field>();
	}
	
	public void addField(String id, Field field) {
		fields.set(id, field);
	}
	
	/**
	 * Builds a new hash with one entry per registered field, holding that field's current value.
	 */
	public Hash<String> getValues() {
		Hash<String> values = new Hash<String>();
		
		Iterator<String> i = fields.keys();
		while (i.hasNext()) {
			String key = i.next();
			values.set(key, fields.get(key).getValue());
		}
		
		return values;
	}
	
	public void setValues(Hash<String> values) {
		Iterator<String> i = values.keys();
		while (i.hasNext()) {
			String key = i.next();
			Field field = fields.get(key);
			// Keys with no registered field are skipped, and fields missing from the input keep
			// their current value.
			if (field != null) {
				field.setValue(values.get(key));
			}
		}
	}
}
