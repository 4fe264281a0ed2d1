package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.collections.FilteredElementCollection;
import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.TagNameFilter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/// 
/// Represents the &lt;map&gt; element.
/// 
@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLMapElement")
public class HTMLMapElement extends HTMLElement {
	/// 
	/// Creates an instance.
	/// 
	/// The Element.
	/// The Document.
	public HTMLMapElement(ElementName name, Document doc) {
		super(name, doc);
	}

	/// 
	/// Gets the list of all area elements.
	/// 
	/// 
	@DOMNameAttribute(name = "areas")
	public HTMLCollection getAreas() {
		// A new collection is built on every call, filtered by the tag name "AREA".
		return new FilteredElementCollection(this, new TagNameFilter("AREA"));
	}

	/// 
	/// Gets or sets the name value.
	/// 
	/// The name value.
	@DOMNameAttribute(name = "name")
	public String getName() {
		// An absent attribute reads as the empty string.
		return getAttributeOrDefault("name", StringHelper.EMPTY);
	}
	/// 
	/// Gets or sets the name value.
	/// 
	/// The name value.
	@DOMNameAttribute(name = "name")
	public void setName(String value) {
		setAttribute("name", value);
	}
}
