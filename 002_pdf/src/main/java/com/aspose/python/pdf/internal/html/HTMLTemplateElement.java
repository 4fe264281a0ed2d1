package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.DocumentFragment;
import com.aspose.python.pdf.internal.html.dom.ElementName;

/**
	 Represents a template element in an HTML Document Object Model.
*/
public class HTMLTemplateElement extends HTMLElement implements IDocumentFragmentElement
{
	/**
		 The template content.
	*/
	private DocumentFragment content;
	
	/**
		 Initializes a new instance of the HTMLTemplateElement class.
		 
		 @param name The name of the element.
		 @param doc The document which owns the element.
	*/
	public HTMLTemplateElement(ElementName name, Document doc)
	{
		super(name, doc);
		// Each template gets its own fragment from the owning document. With only a private
		// setter, this fragment stays for the element's lifetime.
		this.setContent(doc.createDocumentFragment());
	}

	@Override
	public DocumentFragment getContent()
	{
		return content;
	}

	private void setContent(DocumentFragment value)
	{
		content = value;
	}
}
