/*
 * Holds a symbol's font name and character code and writes both as child elements, not attributes;
 * convertToXslFo produces no output.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class Wsym implements IXmlWordProperties
{
	private String font;
	public String getFont() {
		return font;
	}
	public void setFont(String value) {
		font = value;
	}
	private WshortHexNumberType c;
	public WshortHexNumberType getC() {
		return c;
	}
	public void setC(WshortHexNumberType value) {
		c = value;
	}

	public XmlWordAttribute[] getAttributes()
	{
		return new XmlWordAttribute[0];
	}

	public XmlWordElement[] getElements()
	{
		GenericList<XmlWordElement> elements = new GenericList<XmlWordElement>();

		elements.addItem(new XmlWordElement("font", font));
		// The field c is written under the element name "char".
		elements.addItem(new XmlWordElement("char", c));

		return elements.toArray(new XmlWordElement[0]);
	}

	public void convertToXslFo(XslFoProperties parent, FoCommonContext common)
	{

	}
}
