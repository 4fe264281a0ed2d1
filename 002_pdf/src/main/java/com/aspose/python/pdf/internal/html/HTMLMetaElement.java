package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/// 
/// Represents the &lt;meta&gt; element.
/// 
@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLMetaElement")
public class HTMLMetaElement extends HTMLElement {
	/// 
	/// Creates an instance.
	/// 
	/// The Element.
	/// The Document.
	public HTMLMetaElement(ElementName name, Document doc) {
		super(name, doc);
	}

	/// 
	/// Gets or sets the content value.
	/// 
	/// The content value.
	@DOMNameAttribute(name = "content")
	public String getContent() {
		return getAttributeOrDefault("content", StringHelper.EMPTY);
	}
	/// 
	/// Gets or sets the content value.
	/// 
	/// The content value.
	@DOMNameAttribute(name = "content")
	public void setContent(String value) {
		setAttribute("content", value);
	}

	/// 
	/// Gets or sets the httpEquiv value.
	/// 
	/// The httpEquiv value.
	@DOMNameAttribute(name = "httpEquiv")
	public String getHttpEquiv() {
		// The DOM name httpEquiv maps to the hyphenated attribute "http-equiv". An absent
		// attribute reads as the empty string.
		return getAttributeOrDefault("http-equiv", StringHelper.EMPTY);
	}
	/// 
	/// Gets or sets the httpEquiv value.
	/// 
	/// The httpEquiv value.
	@DOMNameAttribute(name = "httpEquiv")
	public void setHttpEquiv(String value) {
		setAttribute("http-equiv", value);
	}

	/// 
	/// Gets or sets the name value.
	/// 
	/// The name value.
	@DOMNameAttribute(name = "name")
	public String getName() {
		// An absent name reads as the empty string, not null.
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

	/// 
	/// Gets or sets the scheme value.
	/// 
	/// The scheme value.
	@DOMNameAttribute(name = "scheme")
	public String getScheme() {
		return getAttributeOrDefault("scheme", StringHelper.EMPTY);
	}
	/// 
	/// Gets or sets the scheme value.
	/// 
	/// The scheme value.
	@DOMNameAttribute(name = "scheme")
	public void setScheme(String value) {
		setAttribute("scheme", value);
	}
}
