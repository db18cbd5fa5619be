package com.braberex.util.xml;

import java.text.Normalizer;

public class WCharacterBase {
	
	/**
	 * The character without its accents, as a String: "é" gives "e".
	 */
	public static String stripAccent(int codePoint) {
		String decomposed = Normalizer.normalize(new String(Character.toChars(codePoint)), Normalizer.Form.NFD);
		return decomposed.replaceAll("\\p{M}", "");
	}
}
