/*
 * Checks that StringUtils.stripAccents removes accents while leaving other characters as they are,
 * that compareIgnoringAccents compares the stripped forms, and that slice counts negative bounds
 * from the end and clamps both bounds to the string.
 */
package com.braberex.util.type;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void stripAccentsAndCompare() {
		// The surrogate pair at the end has no accent to strip and comes through unchanged.
		assertEquals("Creme Brulee \uD83D\uDE00", StringUtils.stripAccents("Crème Brûlée \uD83D\uDE00"));
		assertTrue(StringUtils.compareIgnoringAccents("élève", "eleve"));
		// Both sides are stripped, so only the trailing "!" makes these differ.
		assertFalse(StringUtils.compareIgnoringAccents("élève", "elevé!"));
	}

	@Test
	public void sliceCountsNegativesFromTheEndAndClamps() {
		// On "hello" (length 5), -3 becomes 5 - 3 = 2, so this is slice(2, 5).
		assertEquals("llo", StringUtils.slice("hello", -3, 5));
		assertEquals("ell", StringUtils.slice("hello", 1, -1));
		// -10 becomes -5 and is clamped to 0, giving slice(0, 2).
		assertEquals("he", StringUtils.slice("hello", -10, 2));
		assertEquals("llo", StringUtils.slice("hello", 2, 99));
		assertEquals("", StringUtils.slice("hello", 9, 12));
		// A start past the end gives an empty string instead of an error.
		assertEquals("", StringUtils.slice("hello", 4, 1));
		// -10 clamps to 0, so the range 1 to 0 is empty.
		assertEquals("", StringUtils.slice("hello", 1, -10));
	}
}
