/*
 * Models the fieldset element and finds its form by asking getParentOfType for an HTMLFormElement
 * ancestor.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;

@com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute
@com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute(name = "HTMLFieldSetElement")
public class HTMLFieldSetElement
		extends com.aspose.python.pdf.internal.html.HTMLElement
{
	private com.aspose.python.pdf.internal.html.HTMLFormElement form;

	public HTMLFieldSetElement(com.aspose.python.pdf.internal.html.dom.ElementName name,
			com.aspose.python.pdf.internal.html.dom.Document owner) {
		super(name, owner);
	}

	@DOMNameAttribute(name = "form")
	@DOMNullableAttribute
	public com.aspose.python.pdf.internal.html.HTMLFormElement getForm()
	{
		// The lookup result is kept once it is non-null. While no form is found, each call
		// searches again, and the nullable DOM property returns null.
		if (form == null) {
			form = getParentOfType(com.aspose.python.pdf.internal.html.HTMLFormElement.class);
		}

		return form;
	}
}
