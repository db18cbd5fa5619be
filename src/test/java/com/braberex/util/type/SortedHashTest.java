/*
 * Tests SortedHash key order under set, remove and push with a size limit; the keys helper joins
 * the keys in iteration order into one string.
 */
package com.braberex.util.type;

import static org.junit.Assert.*;

import com.braberex.std.Iterator;
import org.junit.Test;

public class SortedHashTest {

	private static String keys(SortedHash<?> h) {
		StringBuilder sb = new StringBuilder();
		for (Iterator<String> i = h.keys(); i.hasNext();) sb.append(i.next());
		return sb.toString();
	}

	@Test
	public void keysComeInInsertionOrder() {
		SortedHash<Integer> h = new SortedHash<Integer>();
		h.set("c", 1);
		h.set("a", 2);
		h.set("b", 3);
		// Setting an existing key replaces its value but keeps its place, so the order stays c, a,
		// b.
		h.set("c", 4);
		assertEquals("cab", keys(h));
		assertEquals(Integer.valueOf(4), h.get("c"));
		assertTrue(h.remove("a"));
		assertEquals("cb", keys(h));
	}

	@Test
	public void pushDropsTheOldestAtTheLimitAndMovesExistingKeys() {
		SortedHash<Integer> h = new SortedHash<Integer>();
		h.push("a", 1, 2);
		h.push("b", 2, 2);
		// Pushing an existing key moves it to the end but keeps its old value of 1.
		h.push("a", 9, 2);
		assertEquals("ba", keys(h));
		assertEquals(Integer.valueOf(1), h.get("a"));
		// With the limit at 2, pushing c drops the oldest key, b.
		h.push("c", 3, 2);
		assertEquals("ac", keys(h));
		assertFalse(h.exists("b"));
		// A limit of -1 lets the hash grow past two keys.
		h.push("d", 4, -1);
		assertEquals("acd", keys(h));
	}
}
