package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/// 
/// Represents the &lt;ol&gt; element.
/// 
@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLOListElement")
public class HTMLOListElement extends HTMLElement {
	/// 
	/// Creates an instance.
	/// 
	/// The Element.
	/// The Document.
	public HTMLOListElement(ElementName name, Document doc) {
		super(name, doc);
	}

	/// 
	/// Gets or sets the compact value.
	/// 
	/// The compact value.
	@DOMNameAttribute(name = "compact")
	public boolean getCompact() {
		// Presence alone means compact. Setting false removes the attribute.
		return hasAttribute("compact");
	}
	/// 
	/// Gets or sets the compact value.
	/// 
	/// The compact value.
	@DOMNameAttribute(name = "compact")
	public void setCompact(boolean value) {
		toggleAttribute("compact", value);
	}

	/// 
	/// Gets or sets the start value.
	/// 
	/// The start value.
	@DOMNameAttribute(name = "start")
	public int getStart() {
		// An absent start defaults to 1.
		return getAttributeOrDefault("start", 1);
	}
	/// 
	/// Gets or sets the start value.
	/// 
	/// The start value.
	@DOMNameAttribute(name = "start")
	public void setStart(int value) {
		setAttribute("start", value);
	}

	/// 
	/// Gets or sets the type value.
	/// 
	/// The type value.
	@DOMNameAttribute(name = "type")
	public String getType() {
		return getAttributeOrDefault("type", StringHelper.EMPTY);
	}
	/// 
	/// Gets or sets the type value.
	/// 
	/// The type value.
	@DOMNameAttribute(name = "type")
	public void setType(String value) {
		setAttribute("type", value);
	}

	/// 
	/// Gets the type as valid list style type.
	/// 
	/// 
	public String getTypeAsCounterStyle() {
		// getAttribute is used here, so an absent type arrives as null and is handled before the
		// switch.
		String t = getAttribute("type");
		if (t == null) {
			return "decimal";
		}

		// The match is case-sensitive: "a" gives lower-alpha and "A" gives upper-alpha. Any
		// unrecognised value, including the empty string, falls back to decimal.
		switch (t) {
			case "1":
				return "decimal";
			case "a":
				return "lower-alpha";
			case "A":
				return "upper-alpha";
			case "i":
				return "lower-roman";
			case "I":
				return "upper-roman";
			default:
				return "decimal";
		}
	}
}
