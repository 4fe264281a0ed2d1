/*
 * Holds run text, empty by default, and emits it as an "innertext" attribute. That attribute is
 * preceded by xml:space="preserve" when the text starts or ends with a space.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class Wt implements IXmlWordProperties
{
	private String val = "";
	public String getVal() {
		return val;
	}
	public void setVal(String value) {
		val = value;
	}

	public Wt()
	{
	}

	public XmlWordAttribute[] getAttributes()
	{
		GenericList<XmlWordAttribute> attributeList = new GenericList<XmlWordAttribute>();

		// The length check keeps charAt off empty text. " a" and "a " get the preserve attribute,
		// but "a b" does not.
		if ((val.length() > 0) && (val.charAt(0) == ' ' || val.charAt(val.length() - 1) == ' '))
		{
			XmlWordAttribute attribute = new XmlWordAttribute("space", "preserve");
			attribute.setPrefix("xml");
			attributeList.addItem(attribute);
		}

		attributeList.addItem(new XmlWordAttribute("innertext", val));

		XmlWordAttribute[] attributes = new XmlWordAttribute[attributeList.size()];
		for (int i = 0; i < attributeList.size(); i++)
			attributes[i] = attributeList.get_Item(i);
		return attributes;
	}

	public XmlWordElement[] getElements()
	{
		return new XmlWordElement[0];
	}
}
