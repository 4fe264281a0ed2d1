package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;

/// 
/// Represents the &lt;noscript&gt; element.
/// 
public class HTMLNoScriptElement extends HTMLElement {
	/// 
	/// Creates an instance.
	/// 
	/// The Element.
	/// The Document.
	public HTMLNoScriptElement(ElementName name, Document doc) {
		// This element defines no attributes of its own, so everything comes from HTMLElement.
		super(name, doc);
	}
}
