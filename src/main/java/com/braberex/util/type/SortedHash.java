package com.braberex.util.type;

import com.braberex.std.Array;
import com.braberex.std.Hash;
import com.braberex.std.Iterator;

/**
 * Keeps keys in insertion order next to the hash, so keys() iterates that order and not the hash's
 * own order.
 */
public class SortedHash<T> extends Hash<T> {
	private Array<String> sortedKeys;
	
	public SortedHash () {
		super ();
		sortedKeys = new Array<String> ();
	}
	
	public void set (String key, T value) {
		int i = Arrays.indexOfElement (sortedKeys, key);
		if (i >= 0) {
			sortedKeys.$(i, key);
		} else {
			sortedKeys.push (key);
		}
		super.set (key, value);
	}
	
	public boolean remove (String key) {
		sortedKeys.remove (key);
		return super.remove (key);
	}
	
	public Iterator<String> keys () {
		return sortedKeys.iterator ();
	}
	
	public Array<String> getSortedKeys () {
		return sortedKeys;
	}
	
	/**
	 * An existing key moves to the end and keeps its old value; a new key first drops the oldest
	 * entry when limit is reached.
	 */
	public void push (String key, T value, int limit) {
		int idx = Arrays.indexOfElement (sortedKeys, key);
		if (idx >= 0) {
			sortedKeys.splice (idx, 1);
			sortedKeys.push (key);
		} else {
			if (limit >= 0 && sortedKeys.length () >= limit) {
				remove (sortedKeys.$(0));
			}
			set (key, value);
		}
	}

}
