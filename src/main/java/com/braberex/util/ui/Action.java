package com.braberex.util.ui;

import com.braberex.std.Hash;

/**
 * A named action with parameters, sent to action listeners by Component.performAction.
 */
public class Action {
	
	private String id;
	private Hash<Object> parameters;
	
	/**
	 * A null parameters hash gives an empty one.
	 */
	public Action(String id, Hash<Object> parameters) {
		this.id = id;
		this.parameters = parameters == null ? new Hash<Object>() : parameters;
	}
	
	public String getId() {
		return id;
	}
	
	public void setParameter(String key, Object value) {
		parameters.set(key, value);
	}
	
	public Object getParameter(String key) {
		return parameters.get(key);
	}
}
