package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;

/**
	 Represents an HTML title element.
*/
public class HTMLTitleElement extends HTMLElement
{
	/**
		 Initializes a new instance of the HTMLTitleElement class.
		 
		 @param name The element name.
		 @param doc The owner document.
	*/
	public HTMLTitleElement(ElementName name, Document doc)
	{
		// Adds no members beyond HTMLElement.
		super(name, doc);
	}
}
