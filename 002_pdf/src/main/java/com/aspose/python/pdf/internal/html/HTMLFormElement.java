/*
 * Models the form element. Its string properties map to attributes with fixed defaults, and its
 * controls are gathered by filtering for a fixed list of tag names. getLength counts through the
 * same kind of filtered collection that getElements returns.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute
@com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute(name = "HTMLFormElement")
public class HTMLFormElement extends com.aspose.python.pdf.internal.html.HTMLElement
		implements com.aspose.python.pdf.internal.html.IHTMLFormElement
{
	/**
	 * These eight tag names are the ones that count as form controls in getElements; a
	 * NameListFilter reads them, and this class never reassigns the array.
	 */
	private static volatile String[] FormElements = new String[] { "BUTTON", "FIELDSET", "KEYGEN", "OUTPUT", "SELECT",
			"TEXTAREA", "INPUT", "OBJECT" };

	public HTMLFormElement(com.aspose.python.pdf.internal.html.dom.ElementName name,
			com.aspose.python.pdf.internal.html.dom.Document owner) {
		super(name, owner);
	}

	@Override
	@DOMNameAttribute(name = "elements")
	public com.aspose.python.pdf.internal.html.collections.HTMLCollection getElements()
	{
		// A new FilteredElementCollection is built on every call, so two calls return distinct
		// collection objects.
		return new com.aspose.python.pdf.internal.html.collections.FilteredElementCollection(this,
				new com.aspose.python.pdf.internal.html.dom.traversal.filters.NameListFilter(FormElements));
	}

	@DOMNameAttribute(name = "length")
	public int getLength()
	{
		// Builds a fresh elements collection only to read its length, so each call creates a new
		// filter.
		return getElements().getLength();
	}

	@DOMNameAttribute(name = "name")
	public String getName()
	{
		return getAttributeOrDefault("name", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "name")
	public void setName(String value)
	{
		setAttribute("name", value);
	}

	@DOMNameAttribute(name = "acceptCharset")
	public String getAcceptCharset()
	{
		// The DOM name acceptCharset maps to the hyphenated accept-charset attribute, and an
		// absent attribute reads as "UNKNOWN".
		return getAttributeOrDefault("accept-charset", "UNKNOWN");
	}

	@DOMNameAttribute(name = "acceptCharset")
	public void setAcceptCharset(String value)
	{
		setAttribute("accept-charset", value);
	}

	@DOMNameAttribute(name = "action")
	public String getAction()
	{
		return getAttributeOrDefault("action", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "action")
	public void setAction(String value)
	{
		setAttribute("action", value);
	}

	@DOMNameAttribute(name = "enctype")
	public String getEnctype()
	{
		// An absent enctype reads as the URL-encoded form type, while absent name, action, method
		// and target read as the empty string.
		return getAttributeOrDefault("enctype", "application/x-www-form-urlencoded");
	}

	@DOMNameAttribute(name = "enctype")
	public void setEnctype(String value)
	{
		setAttribute("enctype", value);
	}

	@DOMNameAttribute(name = "method")
	public String getMethod()
	{
		return getAttributeOrDefault("method", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "method")
	public void setMethod(String value)
	{
		setAttribute("method", value);
	}

	@DOMNameAttribute(name = "target")
	public String getTarget()
	{
		return getAttributeOrDefault("target", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "target")
	public void setTarget(String value)
	{
		setAttribute("target", value);
	}

	@DOMNameAttribute(name = "submit")
	public void submit()
	{
	}

	@DOMNameAttribute(name = "reset")
	public void reset()
	{
	}
}
