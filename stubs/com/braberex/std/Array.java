package com.braberex.std;

import java.util.ArrayList;

/**
 * Stand-in for the runtime's growable list (com.braberex.std), which the library was written
 * against and which can't be had. Only the members the library calls, over java.util.ArrayList.
 */
public class Array<T> {
	private final ArrayList<T> items = new ArrayList<T>();

	public void push(T value) {
		items.add(value);
	}

	public T pop() {
		return items.isEmpty() ? null : items.remove(items.size() - 1);
	}

	public void insert(int pos, T value) {
		items.add(pos, value);
	}

	// Removes len elements from pos and returns them.
	public Array<T> splice(int pos, int len) {
		Array<T> removed = new Array<T>();
		for (int i = 0; i < len && pos < items.size(); i++) {
			removed.push(items.remove(pos));
		}
		return removed;
	}

	// Null past the end.
	public T $(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	public void $(int index, T value) {
		items.set(index, value);
	}

	public int length() {
		return items.size();
	}

	// Walks by index, so listeners may add to the array while it is iterated.
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			private int next = 0;

			public boolean hasNext() {
				return next < items.size();
			}

			public T next() {
				return items.get(next++);
			}
		};
	}

	public String join(String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) sb.append(separator);
			sb.append(items.get(i));
		}
		return sb.toString();
	}

	// Removes the first equal element.
	public boolean remove(T value) {
		return items.remove(value);
	}

	public boolean contains$(T value) {
		return items.contains(value);
	}
}
