/*
 * Models the font element and maps its color, face and size attributes to string DOM properties
 * with fixed defaults.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute
@com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute(name = "HTMLFontElement")
public class HTMLFontElement extends com.aspose.python.pdf.internal.html.HTMLElement
{
	public HTMLFontElement(com.aspose.python.pdf.internal.html.dom.ElementName name,
			com.aspose.python.pdf.internal.html.dom.Document owner) {
		super(name, owner);
	}

	@DOMNameAttribute(name = "color")
	public String getColor()
	{
		// An absent color reads as the empty string; face behaves the same way.
		return getAttributeOrDefault("color", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "color")
	public void setColor(String value)
	{
		setAttribute("color", value);
	}

	@DOMNameAttribute(name = "face")
	public String getFace()
	{
		return getAttributeOrDefault("face", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "face")
	public void setFace(String value)
	{
		setAttribute("face", value);
	}

	@DOMNameAttribute(name = "size")
	public String getSize()
	{
		// An absent size reads as the string "3". Size is kept as text rather than parsed, so a
		// value set as "+1" reads back as "+1".
		return getAttributeOrDefault("size", "3");
	}

	@DOMNameAttribute(name = "size")
	public void setSize(String value)
	{
		setAttribute("size", value);
	}
}
