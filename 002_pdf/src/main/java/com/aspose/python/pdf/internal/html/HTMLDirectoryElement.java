/*
 * Models the directory-list element and maps its compact attribute to a boolean DOM property of
 * the same name.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;

@com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute
@com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute(name = "HTMLDirectoryElement")
public class HTMLDirectoryElement extends com.aspose.python.pdf.internal.html.HTMLElement
{
	public HTMLDirectoryElement(com.aspose.python.pdf.internal.html.dom.ElementName name,
			com.aspose.python.pdf.internal.html.dom.Document owner) {
		super(name, owner);
	}

	@DOMNameAttribute(name = "compact")
	public boolean getCompact()
	{
		// Reads false when the compact attribute is not set.
		return getAttributeOrDefault("compact", false);
	}

	@DOMNameAttribute(name = "compact")
	public void setCompact(boolean value)
	{
		// The boolean is stored as the compact attribute value.
		setAttribute("compact", value);
	}
}
