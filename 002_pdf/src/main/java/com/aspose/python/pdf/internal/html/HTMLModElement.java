package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/// 
/// Represents the &lt;ins&gt; or &lt;del&gt; element.
/// 
@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLModElement")
public class HTMLModElement extends HTMLElement {
	/// 
	/// Creates an instance.
	/// 
	/// The Element.
	/// The Document.
	public HTMLModElement(ElementName name, Document doc) {
		super(name, doc);
	}

	/// 
	/// Gets or sets the cite value.
	/// 
	/// The cite value.
	@DOMNameAttribute(name = "cite")
	public String getCite() {
		// An absent cite reads as the empty string.
		return getAttributeOrDefault("cite", StringHelper.EMPTY);
	}
	/// 
	/// Gets or sets the cite value.
	/// 
	/// The cite value.
	@DOMNameAttribute(name = "cite")
	public void setCite(String value) {
		setAttribute("cite", value);
	}

	/// 
	/// Gets or sets the dateTime value.
	/// 
	/// The dateTime value.
	@DOMNameAttribute(name = "dateTime")
	public String getDateTime() {
		// The DOM name dateTime maps to the lowercase attribute "datetime". The value is returned
		// as raw text and is not parsed.
		return getAttributeOrDefault("datetime", StringHelper.EMPTY);
	}
	/// 
	/// Gets or sets the dateTime value.
	/// 
	/// The dateTime value.
	@DOMNameAttribute(name = "dateTime")
	public void setDateTime(String value) {
		setAttribute("datetime", value);
	}
}
