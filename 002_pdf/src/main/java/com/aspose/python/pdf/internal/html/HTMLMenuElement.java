package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/// 
/// Represents the &lt;menu&gt; element.
/// 
@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLMenuElement")
public class HTMLMenuElement extends HTMLElement {
	/// 
	/// Creates an instance.
	/// 
	/// The Element.
	/// The Document.
	public HTMLMenuElement(ElementName name, Document doc) {
		super(name, doc);
	}

	/// 
	/// Gets or sets the compact value.
	/// 
	/// The compact value.
	@DOMNameAttribute(name = "compact")
	public boolean getCompact() {
		// Unlike the presence-based compact on ol, this reads the attribute's value through the
		// boolean-default overload. An absent attribute gives false.
		return getAttributeOrDefault("compact", false);
	}
	/// 
	/// Gets or sets the compact value.
	/// 
	/// The compact value.
	@DOMNameAttribute(name = "compact")
	public void setCompact(boolean value) {
		setAttribute("compact", value);
	}
}
