package com.aspose.python.pdf.tagged.logicalstructure.elements;

import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.tagged.TaggedContext;

/**
 * Content item that represents a PDF object as a child of logical structure tree element.
 */
public final class OBJRElement extends Element
{
	/**
	 * Returns a referenced PDF object that belongs to the page's content
	 * or the annotation dictionary.
	 */
	final PdfObjectRef getObj()
	{
		PdfObjectRef obj = null;
		if (getElementEngine().getEngineDictionary() != null && getElementEngine().getEngineDictionary().containsKey("Obj"))
		{
			obj = getElementEngine().getEngineDictionary().get("Obj").toReference();
		}
		return obj;
	}

	/**
	 * Initializes a new instance of the {@link OBJRElement} class.
	 *
	 * @param ctx Document's TaggedContext instance.
	 * @param objRef Pdf object engine entity.
	 */
	public OBJRElement(TaggedContext ctx, ContentItem objRef)
	{
		super(ctx, new PdfName2(""), objRef);
	}

	/**
	 * Always returns false, because an OBJR element can't contain children.
	 *
	 * @param child Child candidate.
	 * @return Is potential child valid. In this case always the answer is "NO".
	 */
	protected boolean canContain(Element child)
	{
		return false;
	}

	/**
	 * Returns a human-readable representation of the instance, Type and ObjectID of PDF Object.
	 */
	public String toString()
	{
		return StringHelper.format("[Obj.ObjectID: '{0}' | {1}]", new Object[]{(getObj() != null) ? Int32.toString(getObj().getObjectNumber()) : "-", super.toString()});
	}
}
