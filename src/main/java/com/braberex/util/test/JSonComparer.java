/*
 * Compares two JSON strings by structure and renders their differences as HTML. compare decodes
 * both and builds a merged tree through compareImpl, compareArray and compareHash. In that tree,
 * matching values appear once and mismatches are replaced by hashes with _left_ and/or _right_
 * keys; any mismatch clears equal. getDifferences then walks the stored tree, showing left values
 * in green and right values in red, while depth and lastDepth track indentation. compare must run
 * before getDifferences or getObject.
 */
package com.braberex.util.test;

import com.braberex.std.Array;
import com.braberex.std.Hash;
import com.braberex.std.Iterator;
import com.braberex.std.StringBuf;
import com.braberex.std.Type;
import com.braberex.system.TypeTools;
import com.braberex.util.json.JSon;
import com.braberex.util.type.SortedHash;

public class JSonComparer {
	private boolean equal;
	private Object o;
	private int depth;
	private int lastDepth;
	
	public boolean compare(String json1, String json2) {
		this.equal = true;
		o = compareImpl(JSon.decode(json1), JSon.decode(json2));
		return this.equal;
	}
	
	public Object getObject() {
		return o;
	}
	
	public Object compareImpl(Object o1, Object o2) {
		// Values whose runtime classes differ never match, whatever their contents.
		if (Type.getClass(o1) == Type.getClass(o2)) {
			if (TypeTools.isArray(o1)) {
				return compareArray((Array<Object>)o1, (Array<Object>)o2);
			} else if (TypeTools.isHash(o1)) {
				return compareHash((Hash<Object>)o1, (Hash<Object>)o2);
			} else if (o1 == null || o1.equals(o2)) return o1; 
		}
		this.equal = false;
		return wrapper2("_left_", o1, "_right_", o2);
	}
	
	public Object compareArray(Array<Object> a1, Array<Object> a2) {
		Array<Object> a = new Array<Object>();
		int n = a1.length();
		int m = a2.length();
		int i=0, j=0;
		// Elements are paired by index with no alignment, and extras on the longer side are
		// wrapped under _left_ or _right_. Example: [1,2,3] against [1,2] gives [1,2,{_left_:3}]
		// and clears equal.
		while (i<n && j<m) {
			a.push(compareImpl(a1.$(i), a2.$(j)));
			i++; j++;
		}
		while (i<n) {
			a.push(wrapper("_left_", a1.$(i)));
			i++;
			this.equal = false;
		}
		while (j<m) {
			a.push(wrapper("_right_", a2.$(j)));
			j++;
			this.equal = false;
		}
		return a;
	}
	
	public Object compareHash(Hash<Object> h1, Hash<Object> h2) {
		Iterator<String> e1 = h1.keys();
		Hash<Object> r = new SortedHash<Object>();
		while (e1.hasNext()) {
			String key = e1.next();
			Object o1 = h1.get(key);
			if (h2.exists(key)) {
				Object o2 = h2.get(key);
				Object o3 = compareImpl(o1, o2);
				if (o3 == null) {
					r.set(key, wrapper2("_left_", o1, "_right_", o2));
					this.equal = false;
				} else {
					r.set(key, o3);
				}
			} else {
				r.set(key, wrapper("_left_", o1));
				this.equal = false;
			}
		}
		// This second pass adds only the keys missing from h1, since shared keys were handled in
		// the first pass.
		Iterator<String> e2 = h2.keys();
		while (e2.hasNext()) {
			String key = e2.next();
			if (!h1.exists(key)) {
				r.set(key, wrapper("_right_", h2.get(key)));
				this.equal = false;
			}
		}
		return r;
	}
	
	public Object wrapper(String key, Object o) {
		Hash<Object> h = new Hash<Object>();
		h.set(key, o);
		return h;
	}
	
	public Object wrapper2(String key1, Object o1, String key2, Object o2) {
		Hash<Object> h = new Hash<Object>();
		h.set(key1, o1);
		h.set(key2, o2);
		return h;
	}
	
	public String getDifferences() {
		StringBuf sb = new StringBuf();
		depth = 0;
		lastDepth = 0;
		sb.add("<html><body>");
		encodeImpl(sb, o);
		sb.add("</body></html>");
		return sb.toString();
	}
	
	private void encodeImpl(StringBuf sb, Object o) {
		if (TypeTools.isHash(o)) {
			encodeHash(sb, (Hash<Object>)o);
		} else if (TypeTools.isArray(o)) {
			encodeArray(sb, (Array<Object>)o);
		} else if (o instanceof String) {
			sb.add("'");
			sb.add(o);
			sb.add("'");
		} else {
			sb.add(o);
		}
	}
	
	private void encodeHash(StringBuf sb, Hash<Object> h) {
		// A hash holding either marker key is rendered as a difference node, not as ordinary data.
		if (h.exists("_left_") || h.exists("_right_")) {
			if (h.exists("_left_")) {
				sb.add("<font color='green'>");
				encodeImpl(sb, h.get("_left_"));
				sb.add("</font>");
			}
			if (h.exists("_right_")) {
				sb.add("<font color='red'>");
				encodeImpl(sb, h.get("_right_"));
				sb.add("</font>");
			}
		} else {
			// Only structures nested more than two levels deep, by JSon.getDepth, are split into
			// indented lines; shallower ones stay on one line.
			boolean newLines = JSon.getDepth(h) > 2;
			depth++;
			// lastDepth holds the indentation of the latest line break, so the closing brace
			// returns to the indentation where this hash began.
			int myDepth = lastDepth;
			sb.add("{");
			if (newLines) newLine(depth, sb);
			Iterator<String> e = h.keys();
			boolean first = true;
			while (e.hasNext()) {
				if (first) first = false;
				else {
					sb.add(",");
					if (newLines) newLine(depth, sb);
				}
				String key = e.next();
				sb.add(key);
				sb.add(":");
				this.encodeImpl(sb, h.get(key));
			}
			if (newLines) newLine(myDepth, sb);
			sb.add("}");
			depth--;
		}
	}
	
	private void encodeArray(StringBuf sb, Array<Object> v) {
		boolean newLines = JSon.getDepth(v) > 2;
		depth++;
		int myDepth = lastDepth;
		sb.add("[");
		if (newLines) newLine(depth, sb);
		for (int i=0; i<v.length(); i++) {
			if (i>0) {
				sb.add(",");
				if (newLines) newLine(depth, sb);
			}
			encodeImpl(sb, v.$(i));
		}
		if (newLines) newLine(myDepth, sb);
		sb.add("]");
		depth--;
	}
	
	private void newLine(int depth, StringBuf sb) {
		sb.add("<br />");
		for (int i=0; i<depth; i++) {
			sb.add("&nbsp;&nbsp;");
		}
		// Recorded so that an enclosing structure can align its closing bracket.
		lastDepth = depth;
	}
}
