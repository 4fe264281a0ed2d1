/*
 * Models the div element and maps its align attribute to and from the DOM property of the same
 * name.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute
@com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute(name = "HTMLDivElement")
public class HTMLDivElement extends com.aspose.python.pdf.internal.html.HTMLElement
{
	public HTMLDivElement(com.aspose.python.pdf.internal.html.dom.ElementName name,
			com.aspose.python.pdf.internal.html.dom.Document owner) {
		super(name, owner);
	}

	@DOMNameAttribute(name = "align")
	public String getAlign()
	{
		// An absent align attribute reads as the empty string rather than null, so callers can
		// compare it without a null check.
		return getAttributeOrDefault("align", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "align")
	public void setAlign(String value)
	{
		setAttribute("align", value);
	}
}
