/*
 * Static pass-through methods that construct a TaggedContext and forward MCR element creation,
 * OBJR element creation and the next-MCID lookup to TaggedContent and TaggedContext. They add no
 * checks or state of their own.
 */
package com.aspose.python.pdf.tagged;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.tagged.logicalstructure.elements.MCRElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.OBJRElement;

public class InternalHelper
{
	public static TaggedContext new_TaggedContext(Document doc)
	{
		return new TaggedContext(doc);
	}
	
	/**
	 * Two overloads share this name. The compiler picks the Page or XForm version from the static
	 * type of the third argument, and each version routes to a different TaggedContent factory.
	 */
	public static MCRElement TaggedContent_createMCRElementInternal(TaggedContext taggedContext, int mcid, Page page)
	{
		return TaggedContent.createMCRElementForPage(taggedContext, mcid, page);
	}
	
	public static MCRElement TaggedContent_createMCRElementInternal(TaggedContext taggedContext, int mcid, XForm xForm)
	{
		return TaggedContent.createMCRElementForForm(taggedContext, mcid, xForm);
	}
	
	public static OBJRElement TaggedContent_createOBJRElementInternal(TaggedContext taggedContext, PdfObjectRef objRef)
	{
		return TaggedContent.createOBJRElementInternal(taggedContext, objRef);
	}
	
	/**
	 * Returns taggedContext.nextMCIDForPage(page) unchanged; this helper keeps nothing between
	 * calls.
	 */
	public static int getNextMCIDForPage(TaggedContext taggedContext, Page page)
	{
		return taggedContext.nextMCIDForPage(page);
	}
}
