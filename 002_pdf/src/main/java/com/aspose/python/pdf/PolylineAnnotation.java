package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.operators.Stroke;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;

import java.util.ArrayList;
import java.util.List;

/**
 Representation of Polyline annotation: open connected lines through its vertices (Vertices), with the line endings (LE) at its first and last vertex.
*/
public final class PolylineAnnotation extends MarkupAnnotation
{
	PolylineAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public PolylineAnnotation(Page page, Rectangle rect, Point[] vertices)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("PolyLine"));
		setPointsEntry("Vertices", vertices);
		updateAppearances();
	}

	/** The vertices (Vertices); null when there are none. */
	public Point[] getVertices()
	{
		return pointsEntry("Vertices");
	}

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

	/** The ending drawn at the first vertex (the first name of LE); None when there is none. */
	public LineEnding getStartingStyle()
	{
		return ending(0);
	}

	public void setStartingStyle(LineEnding value)
	{
		setEndings(value, getEndingStyle());
	}

	/** The ending drawn at the last vertex (the second name of LE); None when there is none. */
	public LineEnding getEndingStyle()
	{
		return ending(1);
	}

	public void setEndingStyle(LineEnding value)
	{
		setEndings(getStartingStyle(), value);
	}

	private LineEnding ending(int index)
	{
		ContentItem item = getEngineDict().find("LE");
		ContentArray names = item == null ? null : item.toArray();
		if (names == null || names.size() <= index || names.get(index).toName() == null)
		{
			return LineEnding.None;
		}
		try
		{
			return LineEnding.valueOf(names.get(index).toName().getName());
		}
		catch (IllegalArgumentException e)
		{
			return LineEnding.None;
		}
	}

	private void setEndings(LineEnding start, LineEnding end)
	{
		PdfArray names = new PdfArray(getEngineDict());
		names.add(new PdfName2(start.name()));
		names.add(new PdfName2(end.name()));
		getEngineDict().set("LE", names);
		updateAppearances();
	}

	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("polyline");
		writeExtras(writer);
		writeContents(writer);
		Point[] vertices = getVertices();
		if (vertices != null)
		{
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
		return AnnotationType.PolyLine;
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
		operators.add(new Stroke());
		if (vertices.length > 1)
		{
			operators.addAll(buildLineEndingPath(vertices[0], vertices[1], getStartingStyle()));
			operators.addAll(buildLineEndingPath(vertices[vertices.length - 1], vertices[vertices.length - 2], getEndingStyle()));
		}
		operators.add(new GRestore());
		return operators;
	}
}
