package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 Representation of Squiggly annotation.
 
*/
public final class SquigglyAnnotation extends TextMarkupAnnotation
{

	/**
	 * The order is begin, style, geometry, end, matching the other annotation writers.
	 */
	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("squiggly");
		writeStyle(writer);
		writeGeometry(writer);
		writer.endAnnotation();
	}
	/**
	 * Wraps an existing annotation and leaves its Subtype as stored.
	 */
	SquigglyAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	/**
	 Initializes a new instance of the class.
	
	@param page The page that will get this annotation.
	@param rect The rectangle where square should be placed.
	*/
	public SquigglyAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		// The Subtype marks the dictionary as Squiggly. Without it, the annotation would not be
		// identified as this type.
		getEngineDict().put("Subtype", new PdfName2("Squiggly"));
	}

	/**
	 Visitor method for annotation selector.
	
	@param aSelector The annotation selector.
	*/
	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	/**
	 Gets the type of this annotation.
	 Constant annotation type value ().
	
	*/
	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Squiggly;
	}
}
