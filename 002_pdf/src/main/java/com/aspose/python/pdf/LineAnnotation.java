package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Stroke;

import java.util.ArrayList;
import java.util.List;

/**
 Representation of Line annotation: a straight line from its starting to its ending point (L),
 with the line endings (LE) and the interior colour of closed endings (IC).
*/
public final class LineAnnotation extends MarkupAnnotation
{
	LineAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public LineAnnotation(Page page, Rectangle rect, Point start, Point end)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("Line"));
		setPointsEntry("L", new Point[] { start, end });
		updateAppearances();
	}

	/** The point the line starts at (the first pair of L). */
	public Point getStarting()
	{
		Point[] points = pointsEntry("L");
		return points == null || points.length < 1 ? null : points[0];
	}

	public void setStarting(Point value)
	{
		setPointsEntry("L", new Point[] { value, getEnding() });
		updateAppearances();
	}

	/** The point the line ends at (the second pair of L). */
	public Point getEnding()
	{
		Point[] points = pointsEntry("L");
		return points == null || points.length < 2 ? null : points[1];
	}

	public void setEnding(Point value)
	{
		setPointsEntry("L", new Point[] { getStarting(), value });
		updateAppearances();
	}

	/** The ending drawn at the starting point (the first name of LE); None when there is none. */
	public LineEnding getStartingStyle()
	{
		return ending(0);
	}

	public void setStartingStyle(LineEnding value)
	{
		setEndings(value, getEndingStyle());
	}

	/** The ending drawn at the ending point (the second name of LE); None when there is none. */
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

	/** The colour closed line endings are filled with (IC); null when they are not filled. */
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
		writer.beginAnnotation("line");
		writeExtras(writer);
		Point start = getStarting();
		Point end = getEnding();
		if (start != null && end != null)
		{
			writer.writeAttribute("start", formatPoints(new Point[] { start }));
			writer.writeAttribute("end", formatPoints(new Point[] { end }));
		}
		writer.writeAttribute("head", getStartingStyle().name());
		writer.writeAttribute("tail", getEndingStyle().name());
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
		return AnnotationType.Line;
	}

	@Override
	boolean isCustomAppearanceEnabled()
	{
		return hasCustomAppearance();
	}

	/** The line, stroked with the colour and border, and its two endings. */
	@Override
	protected List<Operator> getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
	{
		Point start = getStarting();
		Point end = getEnding();
		if (start == null || end == null)
		{
			return null;
		}
		List<Operator> operators = new ArrayList<Operator>();
		beginAppearance(operators);
		operators.add(new MoveTo(start.getX(), start.getY()));
		operators.add(new LineTo(end.getX(), end.getY()));
		operators.add(new Stroke());
		operators.addAll(buildLineEndingPath(start, end, getStartingStyle()));
		operators.addAll(buildLineEndingPath(end, start, getEndingStyle()));
		operators.add(new GRestore());
		return operators;
	}
}
