package com.aspose.python.pdf.tagged.logicalstructure;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.tagged.TaggedContext;

/**
 * The PDF side of a logical structure element: the object that stands for it in the document.
 * An element read from a file wraps its object as given (a reference, a dictionary, or a bare
 * MCID number); a new element (no entity) gets a new indirect dictionary whose Type is the
 * element's object type.
 */
public final class ElementPdfEngine
{
	private final TaggedContext taggedContext;
	private final PdfName pdfObjectType;
	private ContentItem enginePrimitive;

	public ElementPdfEngine(TaggedContext taggedContext, PdfName pdfObjectType, ContentItem pdfEngineEntity)
	{
		this.taggedContext = taggedContext;
		this.pdfObjectType = pdfObjectType;
		if (pdfEngineEntity == null)
		{
			PdfDictionary dict = new PdfDictionary(taggedContext.getTrailer());
			// A type without a name is not written.
			if (pdfObjectType != null && pdfObjectType.getName() != null && pdfObjectType.getName().length() > 0)
			{
				dict.set("Type", pdfObjectType);
			}
			pdfEngineEntity = taggedContext.getTrailer().getRegistry().add(dict);
		}
		this.enginePrimitive = pdfEngineEntity;
	}

	public TaggedContext getTaggedContext()
	{
		return taggedContext;
	}

	/**
	 * The Type of the object (StructElem, MCR, OBJR).
	 */
	public PdfName getPdfObjectType()
	{
		return pdfObjectType;
	}

	/**
	 * The object as the element was made from it.
	 */
	public ContentItem getEnginePrimitive()
	{
		return enginePrimitive;
	}

	public void setEnginePrimitive(ContentItem value)
	{
		enginePrimitive = value;
	}

	/**
	 * The indirect object of the element; null when it is a direct object or a bare number.
	 */
	public PdfObjectRef getEngineObject()
	{
		return enginePrimitive != null && enginePrimitive.isReference() ? enginePrimitive.toReference() : null;
	}

	/**
	 * The dictionary of the element; null when it is a bare number (a marked-content id).
	 */
	public PdfDictionary getEngineDictionary()
	{
		if (enginePrimitive == null || enginePrimitive.isNumber())
		{
			return null;
		}
		return enginePrimitive.toDictionary();
	}
}
