/*
 * Models the data-list element and exposes, as its options, the elements selected by an OPTION
 * tag-name filter rooted at this element.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;

@com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute
@com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute(name = "HTMLDataListElement")
public class HTMLDataListElement
		extends com.aspose.python.pdf.internal.html.HTMLElement
{
	private com.aspose.python.pdf.internal.html.collections.FilteredElementCollection _option;

	public HTMLDataListElement(com.aspose.python.pdf.internal.html.dom.ElementName name,
			com.aspose.python.pdf.internal.html.dom.Document owner)
	{
		super(name, owner);
		// Built once in the constructor, so getOptions returns the same collection object on every
		// call instead of building a new one each time.
		_option = new com.aspose.python.pdf.internal.html.collections.FilteredElementCollection(this,
				new com.aspose.python.pdf.internal.html.dom.traversal.filters.TagNameFilter("OPTION"));
	}

	@DOMNameAttribute(name = "options")
	public com.aspose.python.pdf.internal.html.collections.HTMLCollection getOptions()
	{
		return _option;
	}
}
