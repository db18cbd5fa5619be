package com.braberex.std;

/**
 * Stand-in for the runtime's iterator (com.braberex.std), which the library was written against
 * and which can't be had. Only the members the library calls.
 */
public interface Iterator<T> {
	boolean hasNext();
	T next();
}
