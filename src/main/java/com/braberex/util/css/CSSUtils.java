package com.braberex.util.css;

import com.braberex.common.WInteger;
import com.braberex.std.Array;
import com.braberex.std.Hash;
import com.braberex.std.Iterator;
import com.braberex.std.Std;
import com.braberex.std.StringBuf;
import com.braberex.std.StringTools;

public class CSSUtils
{
	/**
	 * Built lazily on the first call to colorToName or nameToColor. Keys are lowercase, so lookups
	 * are case-sensitive: "Red" is not found.
	 */
	private static Hash<String> conversion;
	
	private static void initConversion(){
		conversion = new Hash<String>();
		conversion.set("black", "#000000");
		conversion.set("silver", "#c0c0c0");
		conversion.set("gray", "#808080");
		conversion.set("white", "#ffffff");
		conversion.set("maroon", "#800000");
		conversion.set("red", "#ff0000");
		conversion.set("purple", "#800080");
		conversion.set("fuchsia", "#ff00ff");
		conversion.set("green", "#008000");
		conversion.set("lime", "#00ff00");
		conversion.set("olive", "#808000");
		conversion.set("yellow", "#ffff00");
		conversion.set("navy", "#000080");
		conversion.set("blue", "#0000ff");
		conversion.set("teal", "#008080");
		conversion.set("aqua", "#00ffff");
		conversion.set("orange", "#ffa500");
		conversion.set("aliceblue", "#f0f8ff");
		conversion.set("antiquewhite", "#faebd7");
		conversion.set("aquamarine", "#7fffd4");
		conversion.set("azure", "#f0ffff");
		conversion.set("beige", "#f5f5dc");
		conversion.set("bisque", "#ffe4c4");
		conversion.set("blanchedalmond", "#ffebcd");
		conversion.set("blueviolet", "#8a2be2");
		conversion.set("brown", "#a52a2a");
		conversion.set("burlywood", "#deb887");
		conversion.set("cadetblue", "#5f9ea0");
		conversion.set("chartreuse", "#7fff00");
		conversion.set("chocolate", "#d2691e");
		conversion.set("coral", "#ff7f50");
		conversion.set("cornflowerblue", "#6495ed");
		conversion.set("cornsilk", "#fff8dc");
		conversion.set("crimson", "#dc143c");
		conversion.set("cyan", "#00ffff");
		conversion.set("darkblue", "#00008b");
		conversion.set("darkcyan", "#008b8b");
		conversion.set("darkgoldenrod", "#b8860b");
		conversion.set("darkgray", "#a9a9a9");
		conversion.set("darkgreen", "#006400");
		conversion.set("darkgrey", "#a9a9a9");
		conversion.set("darkkhaki", "#bdb76b");
		conversion.set("darkmagenta", "#8b008b");
		conversion.set("darkolivegreen", "#556b2f");
		conversion.set("darkorange", "#ff8c00");
		conversion.set("darkorchid", "#9932cc");
		conversion.set("darkred", "#8b0000");
		conversion.set("darksalmon", "#e9967a");
		conversion.set("darkseagreen", "#8fbc8f");
		conversion.set("darkslateblue", "#483d8b");
		conversion.set("darkslategray", "#2f4f4f");
		conversion.set("darkslategrey", "#2f4f4f");
		conversion.set("darkturquoise", "#00ced1");
		conversion.set("darkviolet", "#9400d3");
		conversion.set("deeppink", "#ff1493");
		conversion.set("deepskyblue", "#00bfff");
		conversion.set("dimgray", "#696969");
		conversion.set("dimgrey", "#696969");
		conversion.set("dodgerblue", "#1e90ff");
		conversion.set("firebrick", "#b22222");
		conversion.set("floralwhite", "#fffaf0");
		conversion.set("forestgreen", "#228b22");
		conversion.set("gainsboro", "#dcdcdc");
		conversion.set("ghostwhite", "#f8f8ff");
		conversion.set("gold", "#ffd700");
		conversion.set("goldenrod", "#daa520");
		conversion.set("greenyellow", "#adff2f");
		conversion.set("grey", "#808080");
		conversion.set("honeydew", "#f0fff0");
		conversion.set("hotpink", "#ff69b4");
		conversion.set("indianred", "#cd5c5c");
		conversion.set("indigo", "#4b0082");
		conversion.set("ivory", "#fffff0");
		conversion.set("khaki", "#f0e68c");
		conversion.set("lavender", "#e6e6fa");
		conversion.set("lavenderblush", "#fff0f5");
		conversion.set("lawngreen", "#7cfc00");
		conversion.set("lemonchiffon", "#fffacd");
		conversion.set("lightblue", "#add8e6");
		conversion.set("lightcoral", "#f08080");
		conversion.set("lightcyan", "#e0ffff");
		conversion.set("lightgoldenrodyellow", "#fafad2");
		conversion.set("lightgray", "#d3d3d3");
		conversion.set("lightgreen", "#90ee90");
		conversion.set("lightgrey", "#d3d3d3");
		conversion.set("lightpink", "#ffb6c1");
		conversion.set("lightsalmon", "#ffa07a");
		conversion.set("lightseagreen", "#20b2aa");
		conversion.set("lightskyblue", "#87cefa");
		conversion.set("lightslategray", "#778899");
		conversion.set("lightslategrey", "#778899");
		conversion.set("lightsteelblue", "#b0c4de");
		conversion.set("lightyellow", "#ffffe0");
		conversion.set("limegreen", "#32cd32");
		conversion.set("linen", "#faf0e6");
		conversion.set("magenta", "#ff00ff");
		conversion.set("mediumaquamarine", "#66cdaa");
		conversion.set("mediumblue", "#0000cd");
		conversion.set("mediumorchid", "#ba55d3");
		conversion.set("mediumpurple", "#9370db");
		conversion.set("mediumseagreen", "#3cb371");
		conversion.set("mediumslateblue", "#7b68ee");
		conversion.set("mediumspringgreen", "#00fa9a");
		conversion.set("mediumturquoise", "#48d1cc");
		conversion.set("mediumvioletred", "#c71585");
		conversion.set("midnightblue", "#191970");
		conversion.set("mintcream", "#f5fffa");
		conversion.set("mistyrose", "#ffe4e1");
		conversion.set("moccasin", "#ffe4b5");
		conversion.set("navajowhite", "#ffdead");
		conversion.set("oldlace", "#fdf5e6");
		conversion.set("olivedrab", "#6b8e23");
		conversion.set("orangered", "#ff4500");
		conversion.set("orchid", "#da70d6");
		conversion.set("palegoldenrod", "#eee8aa");
		conversion.set("palegreen", "#98fb98");
		conversion.set("paleturquoise", "#afeeee");
		conversion.set("palevioletred", "#db7093");
		conversion.set("papayawhip", "#ffefd5");
		conversion.set("peachpuff", "#ffdab9");
		conversion.set("peru", "#cd853f");
		conversion.set("pink", "#ffc0cb");
		conversion.set("plum", "#dda0dd");
		conversion.set("powderblue", "#b0e0e6");
		conversion.set("rosybrown", "#bc8f8f");
		conversion.set("royalblue", "#4169e1");
		conversion.set("saddlebrown", "#8b4513");
		conversion.set("salmon", "#fa8072");
		conversion.set("sandybrown", "#f4a460");
		conversion.set("seagreen", "#2e8b57");
		conversion.set("seashell", "#fff5ee");
		conversion.set("sienna", "#a0522d");
		conversion.set("skyblue", "#87ceeb");
		conversion.set("slateblue", "#6a5acd");
		conversion.set("slategray", "#708090");
		conversion.set("slategrey", "#708090");
		conversion.set("snow", "#fffafa");
		conversion.set("springgreen", "#00ff7f");
		conversion.set("steelblue", "#4682b4");
		conversion.set("tan", "#d2b48c");
		conversion.set("thistle", "#d8bfd8");
		conversion.set("tomato", "#ff6347");
		conversion.set("turquoise", "#40e0d0");
		conversion.set("violet", "#ee82ee");
		conversion.set("wheat", "#f5deb3");
		conversion.set("whitesmoke", "#f5f5f5");
		conversion.set("yellowgreen", "#9acd32");
		conversion.set("rebeccapurple", "#663399");
	}

	/**
	 * Factor to convert points to pixels.
	 */
	public static final double PT_TO_PX = 1.34;

	/**
	 * This method will try to convert colors from an CSS way, either hexadecimal or color name
	 */
	public static int colorToInt(String s)
	{
		if (s == null)
		{
			return 0;
		}
		s = s.trim();
		int length = s.length();
		if (length == 0)
		{
			return 0;
		}
		// Anything not starting with '#' is treated as a color name. An unknown name comes back as
		// "#000", so it yields 0, the same as black.
		if (s.charAt(0) != '#')
		{
			s = nameToColor(s);
			length = s.length();
		}
		if (length == 4)
		{
			// Three-digit form, each digit doubled: "#f80" becomes "ff8800", which parses to
			// 16746496.
			s = "" + s.charAt(1) + s.charAt(1) + s.charAt(2) + s.charAt(2) + s.charAt(3) + s.charAt(3);
		}
		else if (length != 7)
		{
			// Only the 4- and 7-character forms are accepted; "#ff00" or "#ff000000" give 0.
			return 0;
		}
		else
		{
			// Drops the leading '#', so "#00ff00" becomes "00ff00".
			s = Std.substr(s, 1, 6);
		}
		return WInteger.parseHex(s);
	}

	/**
	 * Colors in CSS has a representation in the way "#000000" for "black" color;
	 * 
	 * Translates an integer color value into its CSS hexadecimal form.
	 */
	public static String intToColor(int color)
	{
		return "#" + WInteger.toHex(color, 6);
	}

	/**
	 * Parses a CSS length in pixels ("12px"), points ("12pt", converted to pixels) or a plain
	 * integer. Returns 0 if the format is not recognized.
	 */
	public static int pixelsToInt(String s)
	{
		if (s == null)
		{
			return 0;
		}
		s = s.trim();
		if (StringTools.endsWith(s, "px"))
		{
			return Std.parseInt(Std.substr(s, 0, s.length() - 2));
		}
		if (StringTools.endsWith(s, "pt"))
		{
			// Points are scaled and truncated toward zero: "12pt" gives 1.34 * 12 = 16.08, so 16.
			return (int) (PT_TO_PX * Std.parseInt(Std.substr(s, 0, s.length() - 2)));
		}
		int i = Std.parseInt(s);

		// The round trip rejects text that is not exactly the decimal form of the parsed number,
		// such as "12em", "012" or "+5", which then give 0.
		if (s.equals("" + i))
		{
			return i;
		}
		return 0;
	}

	/**
	 * General CSS percentage values are represented in the form of "100%". Returns the number
	 * before the "%" sign, or 0 if there is none.
	 */
	public static double percentageToFloat(String s)
	{
		if (s == null)
		{
			return 0;
		}
		s = s.trim();
		// The number is returned unscaled: "50%" gives 50.0, not 0.5.
		if (StringTools.endsWith(s, "%"))
		{
			return Std.parseFloat(Std.substr(s, 0, s.length() - 1));
		}
		return 0.0;
	}

	/**
	 * Converts a hash table of styles into the equivalent CSS such as fontFamily="Verdana" to
	 * shorter version "font-family:Verdana".
	 */
	public static String hashToCss(Hash<String> style)
	{
		if (style == null)
			return "";
		StringBuf sb = new StringBuf();
		Iterator<String> it = style.keys();
		Array<String> keys = new Array<String>();
		while (it.hasNext())
		{
			keys.push(it.next());
		}
		// Keys are sorted so the output does not depend on the hash's iteration order.
		sort(keys);
		for (int i = 0; i < keys.length(); i++)
		{
			String key = keys.$(i);
			// ";" goes only between entries, with no trailing separator.
			if (i > 0)
				sb.add(";");
			sb.add(camelCaseToHyphenDelimited(key));
			sb.add(":");
			String value = style.get(key);
			if (key.equals("fontFamily") && (value.indexOf(" ") != -1))
			{
				// Family names containing a space are wrapped in single quotes, which cssToHash
				// strips again.
				value = "'" + value + "'";
			}
			sb.add(value);
		}

		return sb.toString();
	}

	/**
	 * Converts the given css string "font-family:'Times New Roman';color:#ff0000" into the
	 * equivalent hash (fontFamily => "Times New Roman", color => "#ff0000").
	 */
	public static Hash<String> cssToHash(String css)
	{
		String[] fields = css.split(";");
		final Hash<String> result = new Hash<String>();
		for (int i = 0; i < fields.length; i++)
		{
			// Only the text between the first and second ':' is kept as the value. Fields without
			// a ':' are skipped, and a repeated property overwrites the earlier one.
			String[] property = fields[i].split(":");
			if (property.length >= 2)
			{
				property[0] = hyphenDelimitedToCamelCase(property[0].trim());
				property[1] = property[1].trim();

				if (property[0].equals("fontFamily") && isMultipleWordValue(property[1]))
				{
					// Removes the surrounding quotes: "'Times New Roman'" becomes "Times New
					// Roman".
					property[1] = Std.substr(property[1], 1, property[1].length() - 2);
				}
				result.set(property[0], property[1]);
			}
		}
		return result;
	}

	/**
	 * Determines whether the given CSS value has more than one word, delimited by whitespaces.
	 * 
	 * If a value has more than one word, it is delimited by apostrophes or quotes.
	 */
	private static boolean isMultipleWordValue(String value)
	{
		// Decides by the enclosing quotes only; the text inside is not checked for whitespace.
		return (StringTools.startsWith(value, "\"") && StringTools.endsWith(value, "\""))
				|| (StringTools.startsWith(value, "'") && StringTools.endsWith(value, "'"));
	}

	/**
	 * Converts a camel case string (fontSize) into the equivalent hyphen-delimited
	 * (font-size).
	 */
	public static String camelCaseToHyphenDelimited(String camel)
	{
		int A = Std.charCodeAt("A", 0);
		int Z = Std.charCodeAt("Z", 0);
		String s = "";
		for (int i = 0; i < camel.length(); i++)
		{
			int c = Std.charCodeAt(camel, i);
			String c2 = Std.substr(camel, i, 1);
			// Only ASCII 'A'..'Z' start a new segment, so a leading capital produces a leading
			// hyphen: "FontSize" becomes "-font-size".
			if ((A <= c) && (c <= Z))
			{
				s += "-" + c2.toLowerCase();
			}
			else
			{
				s += c2;
			}
		}
		return s;

	}

	/**
	 * Converts a hyphen-delimited string (font-size) into a camel case (fontSize)
	 */
	public static String hyphenDelimitedToCamelCase(String hyphen)
	{
		Iterator<String> i = Std.split(hyphen, "-").iterator();
		String s;
		if (i.hasNext())
		{
			s = i.next();
		}
		else
		{
			return "";
		}
		while (i.hasNext())
		{
			String s2 = i.next();
			// Empty segments from doubled hyphens are skipped.
			if (s2.length() > 0)
			{
				// Later segments are capitalised and the rest lowercased: "background-COLOR"
				// becomes "backgroundColor". The first segment is kept as given.
				s = s + Std.substr(s2, 0, 1).toUpperCase() + Std.substr(s2, 1).toLowerCase();
			}
		}
		return s;
	}

	/**
	 * Sorts an array of strings in ascending order.
	 */
	public static void sort(Array<String> a)
	{
		int n = a.length();
		for (int i = 0; i < n; i++)
		{
			for (int j = i + 1; j < n; j++)
			{
				String s1 = a.$(i);
				String s2 = a.$(j);
				// compareTo orders by UTF-16 code unit, so uppercase keys sort before lowercase
				// ones.
				if (s1.compareTo(s2) > 0)
				{
					a.$(i, s2);
					a.$(j, s1);
				}
			}
		}
	}
	
	/**
	 * Converts a CSS hexadecimal color to a matching color name
	 * 
	 * @param color
	 *            color to transform to name
	 * @return the name of the color, or the given color if no name matches
	 */
	public static String colorToName(String color){
		if (conversion == null)
			initConversion();
		Iterator<String> i = conversion.keys();
		while(i.hasNext()){
			String name = i.next();
			// The match is exact string equality, so "#FF0000" or "#f00" match no name. Where two
			// names share a value (gray/grey), whichever the hash yields first is returned.
			if (conversion.get(name).equals(color))
				return name;
		}
		return color;
	}
	
	/**
	 * Converts a CSS color name into its hexadecimal CSS color
	 * 
	 * @param name
	 * 			name to convert to a CSS Color
	 * @return color
	 */
	public static String nameToColor(String name){
		if (conversion == null)
			initConversion();
		if (conversion.exists(name))
			return conversion.get(name);
		// The 4-character short form, which colorToInt expands to "000000".
		return "#000"; //black by default
	}

}
