/*
 * Wraps a Polygon annotation's dictionary: setters write the Vertices or IC entry and then rebuild
 * the appearance, and getAppearanceOperators draws that appearance as a path from the first vertex
 * through the rest, closed back to the first. writeXfdf exports the vertices along with the markup
 * data.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.operators.ClosePathFillStroke;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;

import java.util.ArrayList;
import java.util.List;

/**
 Representation of Polygon annotation: a closed polygon through its vertices (Vertices), filled with the interior colour (IC) when there is one.
*/
public final class PolygonAnnotation extends MarkupAnnotation
{
	/**
	 * Wraps an annotation that already exists in the document, so none of its entries are changed.
	 */
	PolygonAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public PolygonAnnotation(Page page, Rectangle rect, Point[] vertices)
	{
		super(page, rect);
		// Subtype and Vertices are set before updateAppearances because the appearance is built
		// from these entries.
		getEngineDict().put("Subtype", new PdfName2("Polygon"));
		setPointsEntry("Vertices", vertices);
		updateAppearances();
	}

	/** The vertices (Vertices); null when there are none. */
	public Point[] getVertices()
	{
		return pointsEntry("Vertices");
	}

	/**
	 * Each setter rebuilds the appearance after writing its entry so the drawing keeps matching
	 * the dictionary.
	 */
	public void setVertices(Point[] value)
	{
		setPointsEntry("Vertices", value);
		updateAppearances();
	}

	/** The colour the shape is filled with (IC); null when it is not filled. */
	public Color getInteriorColor()
	{
		return colorEntry("IC");
	}

	public void setInteriorColor(Color value)
	{
		setColorEntry("IC", value);
		updateAppearances();
	}

	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("polygon");
		writeExtras(writer);
		writeContents(writer);
		Point[] vertices = getVertices();
		if (vertices != null)
		{
			// The vertices element is only written when the annotation has vertices.
			writer.writeElementString("vertices", formatPoints(vertices));
		}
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
		return AnnotationType.Polygon;
	}

	@Override
	boolean isCustomAppearanceEnabled()
	{
		return hasCustomAppearance();
	}

	@Override
	protected List<Operator> getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
	{
		Point[] vertices = getVertices();
		// Returns null, not an empty list, when there is no vertex to draw.
		if (vertices == null || vertices.length == 0)
		{
			return null;
		}
		List<Operator> operators = new ArrayList<Operator>();
		beginAppearance(operators);
		operators.add(new MoveTo(vertices[0].getX(), vertices[0].getY()));
		for (int i = 1; i < vertices.length; i++)
		{
			operators.add(new LineTo(vertices[i].getX(), vertices[i].getY()));
		}
		// The path is closed back to the first vertex either way; IC decides whether it is also
		// filled. For (0,0), (10,0), (5,8) the operators are a move, two lines, then a close that
		// fills and strokes, or only strokes when IC is absent.
		operators.add(colorEntry("IC") != null ? new ClosePathFillStroke() : new ClosePathStroke());
		// Restoring the graphics state keeps the colours and line settings of this drawing from
		// carrying past the appearance.
		operators.add(new GRestore());
		return operators;
	}
}
