/*
 * Models a caret markup annotation, whose Subtype is Caret. Its appearance is two curves meeting
 * at the top middle of its rectangle, filled with the annotation colour. The optional symbol is
 * stored in Sy through CaretSymbolConverter. XFDF output writes a caret element holding the extras
 * and contents.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.SetRGBColor;

import java.util.ArrayList;
import java.util.List;

/**
 Representation of Caret annotation: a mark where text is to be inserted.
*/
public final class CaretAnnotation extends MarkupAnnotation
{
	CaretAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public CaretAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		// Subtype is set before updateAppearances runs, so the appearance is built for a caret.
		getEngineDict().put("Subtype", new PdfName2("Caret"));
		updateAppearances();
	}

	/** The symbol shown with the caret (Sy); None when there is none. */
	public CaretSymbol getSymbol()
	{
		// A missing or unknown Sy name gives None, because toEnum maps every name other than P or
		// Paragraph to None.
		return CaretSymbolConverter.toEnum(com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getNameEntry(getEngineDict(), "Sy"));
	}

	public void setSymbol(CaretSymbol value)
	{
		// None is written as the name None rather than by removing the entry.
		getEngineDict().set("Sy", new PdfName2(CaretSymbolConverter.toString(value)));
	}

	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("caret");
		writeExtras(writer);
		writeContents(writer);
		writer.endAnnotation();
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Caret;
	}

	@Override
	boolean isCustomAppearanceEnabled()
	{
		// Only an appearance the annotation already carries counts as custom.
		return hasCustomAppearance();
	}

	/** The caret: two curved sides meeting at the top middle of the rectangle, filled with the colour. */
	@Override
	protected List<Operator> getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
	{
		Rectangle rect = getRect();
		if (rect == null)
		{
			// Without a rectangle there is nothing to draw, so null is returned.
			return null;
		}
		List<Operator> operators = new ArrayList<Operator>();
		beginAppearance(operators);
		if (getColor() != null)
		{
			// With no colour, the fill uses whatever colour the graphics state already has.
			operators.add(new SetRGBColor(getColor().toRgb()));
		}
		double left = rect.getLLX(), bottom = rect.getLLY(), right = rect.getURX(), top = rect.getURY();
		double middle = (left + right) / 2;
		operators.add(new MoveTo(left, bottom));
		// For rectangle (0,0)-(20,10), middle is 10. The first curve runs from (0,0) to the peak
		// (10,10), the second from the peak to (20,0), and the line back to (0,0) closes the base.
		operators.add(new CurveTo(middle, bottom, middle, top, middle, top));
		operators.add(new CurveTo(middle, top, middle, bottom, right, bottom));
		operators.add(new LineTo(left, bottom));
		operators.add(new ClosePath());
		operators.add(new Fill());
		operators.add(new GRestore());
		return operators;
	}
}
