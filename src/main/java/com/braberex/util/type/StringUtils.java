/*
 * Provides static string helpers: accent removal applied to each UTF-8 code point, equality that
 * ignores accents, and a slice that accepts negative and out-of-range bounds.
 */
package com.braberex.util.type;

import com.braberex.std.Iterator;
import com.braberex.std.Std;
import com.braberex.std.StringBuf;
import com.braberex.system.Utf8;
import com.braberex.util.xml.WCharacterBase;

public class StringUtils {
	
	public static String stripAccents (String s) {
		StringBuf sb = new StringBuf();
		Iterator<Integer> i = Utf8.getIterator (s);
		while (i.hasNext ()) {
			sb.add(WCharacterBase.stripAccent (i.next ()));
		}
		return sb.toString ();
	}

	public static boolean compareIgnoringAccents (String a, String b) {
		return stripAccents (a).equals (stripAccents (b));
	}

	public static String slice (String s, int beginIndex, int endIndex) {
		int stringLength = s.length();
		// Negative bounds count back from the end and are clamped at 0, and bounds past the end
		// are clamped to the length, so for length 5 the bounds -3 and 9 become begin 2 and end 5.
		if (beginIndex < 0) beginIndex = IntegerTools.max(0, stringLength + beginIndex);
		else if (beginIndex > stringLength) beginIndex = stringLength;
		if (endIndex < 0) endIndex = IntegerTools.max(0, s.length() + endIndex);
		else if (endIndex > stringLength) endIndex = stringLength;
		int span = IntegerTools.max(0, endIndex - beginIndex); // Avoid negative span
		// Std.substr takes a length rather than an end index, which is why span is passed here.
		return Std.substr(s, beginIndex, span);
	}
}
