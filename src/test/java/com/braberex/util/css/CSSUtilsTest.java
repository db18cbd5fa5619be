/*
 * Tests CSSUtils conversions: colour strings to and from ints and names, pixel and percentage
 * strings, style hashes to and from CSS text, and camelCase to and from hyphenated property names,
 * including the inputs each one rejects.
 */
package com.braberex.util.css;

import static org.junit.Assert.*;

import com.braberex.std.Hash;
import org.junit.Test;

public class CSSUtilsTest {

	@Test
	public void colorToIntReadsHexAndNames() {
		// Three-digit hex doubles each digit, so f80 becomes ff8800.
		assertEquals(0xff8800, CSSUtils.colorToInt("#f80"));
		assertEquals(0x00ff00, CSSUtils.colorToInt(" #00ff00 "));
		assertEquals(0xffebcd, CSSUtils.colorToInt("blanchedalmond"));
		assertEquals(0, CSSUtils.colorToInt(null));
		assertEquals(0, CSSUtils.colorToInt("  "));
		assertEquals(0, CSSUtils.colorToInt("nosuch"));
		// Names are matched case-sensitively, so "Red" is rejected and gives 0.
		assertEquals(0, CSSUtils.colorToInt("Red"));
		// Four-digit and eight-digit hex are rejected and give 0.
		assertEquals(0, CSSUtils.colorToInt("#ff00"));
		assertEquals(0, CSSUtils.colorToInt("#ff000000"));
	}

	@Test
	public void colorsConvertBetweenIntHexAndName() {
		assertEquals("#0000ff", CSSUtils.intToColor(0xff));
		assertEquals("red", CSSUtils.colorToName("#ff0000"));
		// Only a lowercase hex value is mapped back to a name; an uppercase one is returned
		// unchanged.
		assertEquals("#FF0000", CSSUtils.colorToName("#FF0000"));
		assertEquals("#ffa500", CSSUtils.nameToColor("orange"));
		assertEquals("#000", CSSUtils.nameToColor("nosuch"));
	}

	@Test
	public void pixelsToIntAcceptsPxPtAndPlainIntegers() {
		assertEquals(12, CSSUtils.pixelsToInt(" 12px"));
		// Points are converted to pixels at 4/3, so 12pt gives 16.
		assertEquals(16, CSSUtils.pixelsToInt("12pt"));
		assertEquals(-3, CSSUtils.pixelsToInt("-3"));
		assertEquals(0, CSSUtils.pixelsToInt("12em"));
		// A plus sign or a leading zero makes the string invalid, so each gives 0.
		assertEquals(0, CSSUtils.pixelsToInt("+5"));
		assertEquals(0, CSSUtils.pixelsToInt("012"));
		assertEquals(0, CSSUtils.pixelsToInt(null));
	}

	@Test
	public void percentageToFloatKeepsTheNumberUnscaled() {
		// The percent sign is stripped and the number is not divided by 100.
		assertEquals(12.5, CSSUtils.percentageToFloat(" 12.5% "), 0);
		assertEquals(0, CSSUtils.percentageToFloat("50"), 0);
		assertEquals(0, CSSUtils.percentageToFloat(null), 0);
	}

	@Test
	public void hashToCssSortsKeysAndQuotesSpacedFamilies() {
		Hash<String> style = new Hash<String>();
		style.set("fontSize", "12px");
		style.set("fontFamily", "Times New Roman");
		style.set("color", "#ff0000");
		String css = CSSUtils.hashToCss(style);
		// Keys come out sorted and hyphenated, and a font family containing spaces is wrapped in
		// single quotes.
		assertEquals("color:#ff0000;font-family:'Times New Roman';font-size:12px", css);
		Hash<String> back = CSSUtils.cssToHash(css);
		assertEquals("Times New Roman", back.get("fontFamily"));
		assertEquals("12px", back.get("fontSize"));
		style = new Hash<String>();
		style.set("fontFamily", "Verdana");
		assertEquals("font-family:Verdana", CSSUtils.hashToCss(style));
		assertEquals("", CSSUtils.hashToCss(null));
	}

	@Test
	public void cssToHashTrimsUnquotesSkipsAndOverwrites() {
		Hash<String> h = CSSUtils.cssToHash(
				" font-family : \"Arial Black\";bogus;color:#f00;color:#00f;margin-top:1px:2px");
		assertEquals("Arial Black", h.get("fontFamily"));
		assertEquals("#00f", h.get("color"));
		assertEquals("1px", h.get("marginTop"));
		assertFalse(h.exists("bogus"));
	}

	@Test
	public void caseConversions() {
		assertEquals("background-color", CSSUtils.camelCaseToHyphenDelimited("backgroundColor"));
		// A leading capital produces a leading hyphen.
		assertEquals("-font-size", CSSUtils.camelCaseToHyphenDelimited("FontSize"));
		assertEquals("backgroundColor", CSSUtils.hyphenDelimitedToCamelCase("background-COLOR"));
		// A doubled hyphen acts as one, and letters after a hyphen are lowercased except the
		// first.
		assertEquals("fontSize", CSSUtils.hyphenDelimitedToCamelCase("font--size"));
	}
}
