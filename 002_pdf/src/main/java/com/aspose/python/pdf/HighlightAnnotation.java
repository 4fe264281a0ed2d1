/*
 * Represents a highlight markup annotation. The public constructor tags the dictionary with
 * Subtype Highlight and builds its appearance, while the package constructor wraps an existing
 * annotation object. The appearance is a list of fill operators over the quad regions, and
 * drawAppearance then registers the ExtGState that the list's opening GS operator names, so the
 * two must keep the same name. XFDF output writes a highlight element with its style and geometry.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.GS;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.SetRGBColor;

/**
 Representation of Highlight annotation.
*/
public final class HighlightAnnotation extends TextMarkupAnnotation
{
	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("highlight");
		writeStyle(writer);
		writeGeometry(writer);
		writer.endAnnotation();
	}

	HighlightAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public HighlightAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("Highlight"));
		updateAppearances();
	}

	/**
	 * The highlight: each marked region (QuadPoints; corners upper left, upper right, lower left,
	 * lower right) filled in the annotation's colour (white without one), multiplied with the page
	 * under it (the ExtGState Multiply that drawAppearance gives the form).
	 */
	@Override
	protected java.util.List<Operator> getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
	{
		java.util.List<Operator> operators = new java.util.ArrayList<Operator>();
		operators.add(new GS("Multiply"));
		// A missing colour falls back to white, which under Multiply leaves the page beneath
		// unchanged.
		operators.add(new SetRGBColor(getColor() == null ? java.awt.Color.WHITE : getColor().toRgb()));
		Point[] points = getQuadPoints();
		// Quads are read four points at a time and trailing points short of a full group are
		// dropped: 10 points give two regions (i = 0 and i = 4) and the last two points are
		// ignored.
		for (int i = 0; points != null && i + 3 < points.length; i += 4)
		{
			// Visiting corners i, i+1, i+3, i+2 goes upper left, upper right, lower right, lower
			// left, so the outline runs around the quad instead of crossing itself.
			operators.add(new MoveTo(points[i].getX(), points[i].getY()));
			operators.add(new LineTo(points[i + 1].getX(), points[i + 1].getY()));
			operators.add(new LineTo(points[i + 3].getX(), points[i + 3].getY()));
			operators.add(new LineTo(points[i + 2].getX(), points[i + 2].getY()));
			operators.add(new ClosePath());
		}
		// One Fill paints every closed subpath at once; with no quads it ends an empty path.
		operators.add(new Fill());
		return operators;
	}

	@Override
	void drawAppearance(Annotation annotation)
	{
		// The super call must come first: it creates the normal appearance whose resources receive
		// the state below.
		super.drawAppearance(annotation);
		PdfDictionary resources = getAppearance().get_Item("N").getResources().getEngineDict();
		PdfDictionary state = new PdfDictionary(resources);
		state.set("Type", new PdfName2("ExtGState"));
		state.set("BM", new PdfName2("Multiply"));
		PdfDictionary states = new PdfDictionary(resources);
		states.set("Multiply", state);
		// The ExtGState entry becomes a dictionary holding only the Multiply state, so the GS name
		// used in the operators resolves to blend mode Multiply.
		resources.set("ExtGState", states);
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Highlight;
	}
}
