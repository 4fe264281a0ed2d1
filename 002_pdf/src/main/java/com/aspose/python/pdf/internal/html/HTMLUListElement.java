package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
	 Implementation of an element handling an HTML ul element.
*/
@DOMObjectAttribute()
@DOMNameAttribute(name = "HTMLUListElement")
public class HTMLUListElement extends HTMLElement
{
	/**
		 Initializes a new instance of the HTMLUListElement class.
		 
		 @param name The element name.
		 @param doc The owner document.
	*/
	public HTMLUListElement(ElementName name, Document doc)
	{
		super(name, doc);
	}
	
	/**
		 Gets or sets a value indicating whether the list should be compacted.
	*/
	@DOMNameAttribute(name = "compact")
	public boolean getCompact()
	{
		// Presence alone counts, so compact="false" still reads as true.
		return this.hasAttribute("compact");
	}

	@DOMNameAttribute(name = "compact")
	public void setCompact(boolean value)
	{
		// True adds the attribute and false removes it.
		this.toggleAttribute("compact", value);
	}
	
	/**
		 Gets or sets a value indicating the bullet style for list items.
	*/
	@DOMNameAttribute(name = "type")
	public String getType()
	{
		// An absent type reads as an empty string, not a bullet style name.
		return this.getAttributeOrDefault("type", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "type")
	public void setType(String value)
	{
		this.setAttribute("type", value);
	}
}
