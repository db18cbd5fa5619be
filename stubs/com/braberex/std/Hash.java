package com.braberex.std;

import java.util.LinkedHashMap;

/**
 * Stand-in for the runtime's string-keyed hash (com.braberex.std), which the library was written
 * against and which can't be had. Only the members the library calls, over java.util.LinkedHashMap.
 */
public class Hash<T> {
	private final LinkedHashMap<String, T> map = new LinkedHashMap<String, T>();

	public void set(String key, T value) {
		map.put(key, value);
	}

	// Null when absent.
	public T get(String key) {
		return map.get(key);
	}

	public boolean exists(String key) {
		return map.containsKey(key);
	}

	public boolean remove(String key) {
		if (!map.containsKey(key)) return false;
		map.remove(key);
		return true;
	}

	public Iterator<String> keys() {
		Array<String> keys = new Array<String>();
		for (String key : map.keySet()) {
			keys.push(key);
		}
		return keys.iterator();
	}
}
