/*
 * Wraps the tab-stop array passed to the constructor, keeping the reference as given, and emits
 * each entry as a "tab" child element in array order.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class Wtabs implements IXmlWordProperties
{
	private Wtab[] tabs;

	public Wtabs(Wtab[] tabs)
	{
		this.tabs = tabs;
	}

	public XmlWordAttribute[] getAttributes()
	{
		return new XmlWordAttribute[0];
	}

	public XmlWordElement[] getElements()
	{
		GenericList<XmlWordElement> elements = new GenericList<XmlWordElement>();

		for (Wtab tab : tabs)
		{
			elements.addItem(new XmlWordElement("tab", tab));
		}

		return elements.toArray(new XmlWordElement[0]);
	}
}
