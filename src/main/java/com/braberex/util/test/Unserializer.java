/*
 * Builds object trees from XML: each element's tag is looked up in the tag-to-class map, an
 * instance is created with no arguments, and methods found by name through reflection apply the
 * element's content. loadElement creates the object, addChildren attaches each child node either
 * as a nested object (add<Tag> or addObject) or as text (add<Tag> or setValue), and attributes go
 * to set<Attr>. Tags registered as parametrized instead turn each child element into a
 * set<Tag>(text) call. When a context is set, it is passed to every created object that has
 * setContext.
 */
package com.braberex.util.test;

import com.braberex.std.Array;
import com.braberex.std.Hash;
import com.braberex.std.Iterator;
import com.braberex.std.Reflect;
import com.braberex.std.Std;
import com.braberex.std.StringBuf;
import com.braberex.std.Type;
import com.braberex.std.Xml;
import com.braberex.util.xml.WXmlUtils;

public class Unserializer 
{
	Hash<Class> classes;
	Object context;
	private Array<String> parametrizedElements;

	public Unserializer(Hash<Class> classes)
	{
		this.classes = classes;
		parametrizedElements = new Array<String>();
	}
	
	public void addParametrizedElement(String elementTag)
	{
		parametrizedElements.push(elementTag);
	}
	
	public Object unserialize(Xml xml)
	{
		// Only the first element child is loaded; later siblings are ignored, and null is returned
		// when there is none.
		Iterator<Xml> iter = xml.elements();
		while (iter.hasNext())
		{
			Xml child = iter.next();
			if (child.nodeType == Xml.Element)
				return loadElement(child);
		}
		return null;
    }

	public Object loadElement(Xml xml)
	{
		String name = xml.nodeName;
		Class cls = classes.get(name);
		Object obj = Type.createInstance(cls, new Array<Object>());
		Iterator<Xml> iter = xml.elements();
		// Used only when the element has child elements and its tag is parametrized; for example,
		// <name>a</name> inside it calls setName("a").
		if (iter.hasNext() && parametrizedElements.contains$(name))
		{
			while (iter.hasNext())
			{
				Xml child = iter.next();
				String methodName = "set" + uppercase(child.nodeName);
				Object method = Reflect.field(obj, methodName);
				if (method == null)
				{
					throw new Error("Missing method " + methodName + " in " + name);
				}
				Array<Object> args = new Array<Object>();
				args.push(childrenToString(child));
				Reflect.callMethod(obj, method, args);
			}
		}
		else
		{
			// With no child elements, every child node is walked instead, so that text content
			// reaches addChildren; with child elements, text between them is skipped.
			if (!iter.hasNext())
			{
				iter = xml.iterator();
			}
			while (iter.hasNext())
			{
				Xml child = iter.next();
				addChildren(obj, child);
			}
		}
		// Attributes are applied after the children, so an attribute setter runs last; for
		// example, id="x" calls setId("x").
		Iterator<String> atts = xml.attributes();
		while (atts.hasNext())
		{
			String att = atts.next();
			String methodName = "set" + uppercase(att);
			Object method = Reflect.field(obj, methodName);
			if (method == null)
			{
				throw new Error("Missing method " + methodName + " in " + name);
			}
			Array<Object> args = new Array<Object>();
			args.push(xml.get(att));
			Reflect.callMethod(obj, method, args);
		}
		if (context != null) 
		{
			Object method = Reflect.field(obj, "setContext");
			if (method != null)
			{
				Array<Object> args = new Array<Object>();
				args.push(context);
				Reflect.callMethod(obj, method, args);
			}
		}
		return obj;
	}
	
	public void addChildren(Object obj, Xml xml)
	{
		// Text and other non-element nodes have no name, so only setValue can take them; otherwise
		// the Error reports the name null.
		String name = xml.nodeType == Xml.Element ? xml.nodeName : null;
		Class cls = name != null ? classes.get(name) : null;
		boolean done = false;
		Array<Object> args = new Array<Object>();
		if (cls != null)
		{
			Object child = loadElement(xml);
			args.push(child);
			Object method = Reflect.field(obj, "add" + uppercase(name));
			if (method != null)
			{
				Reflect.callMethod(obj, method, args);
				done = true;
			}
			else
			{
				method = Reflect.field(obj, "addObject");
				if (method != null)
				{
					Reflect.callMethod(obj, method, args);
					done = true;
				}
			}
		}
		else 
		{
			// An unregistered tag with a matching add<Tag> method receives the element's content
			// as a string.
			Object method = name != null ? Reflect.field(obj,"add" + uppercase(name)) : null;
			if (method != null)
			{
				String s = childrenToString(xml);
				args.push(s);
				Reflect.callMethod(obj, method, args);
				done = true;
			}
			else 
			{
				// The fallback setValue receives the whole element serialized, or a text node's
				// value.
				method = Reflect.field(obj, "setValue");
				if (method != null)
				{
					String s = xmlToString(xml);
					args.push(s);
					Reflect.callMethod(obj, method, args);
					done = true;
				}
			}
		}
		if (!done)
		{
			throw new Error("Impossible to set element with name: " + name);
		}
	}
	
	/**
	 * Only the first character changes; for example, "id" becomes "Id".
	 */
	public String uppercase(String text)
	{
		return Std.substr(text, 0, 1).toUpperCase() + Std.substr(text, 1);
	}
	
	/**
	 * Returns the element contents as a string: the text of its
	 * nodes, or all nodes serialized when it contains elements.
	 */
	private String childrenToString(Xml xml) 
	{
		if (xml.firstChild() == null) return "";
		StringBuf sb = new StringBuf(); // Faster than string concat in a loop 
		Iterator<Xml> it = xml.iterator();
		if (xml.firstElement() == null) 
		{
			// Get all text nodes
			while(it.hasNext()) {
				sb.add(WXmlUtils.getNodeValue(it.next()));
			}
		} 
		else
		{
			// Get all elements, text or not
			while(it.hasNext()) {
				sb.add(it.next().toString());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Elements and documents are serialized as XML; any other node gives its value.
	 */
	private String xmlToString(Xml xml)
	{
		if (xml.nodeType == Xml.Document || xml.nodeType == Xml.Element)
			return xml.toString();
		else
			return WXmlUtils.getNodeValue(xml);
	}
	
	public void setContext(Object context)
	{
		this.context = context;
	}
	
}
