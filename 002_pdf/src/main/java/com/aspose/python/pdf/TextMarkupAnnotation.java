package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 * The base of the text markup annotations (Highlight, Underline, StrikeOut, Squiggly): markup over
 * the text regions its quadrilaterals (QuadPoints) enclose.
 */
public abstract class TextMarkupAnnotation extends MarkupAnnotation
{
	TextMarkupAnnotation(PdfObjectRef engineAnnot, IDocument document)
	{
		super(engineAnnot, document);
	}

	/** Marks the rectangle: its one region (QuadPoints) has the rectangle's corners, upper left, upper right, lower left, lower right. */
	protected TextMarkupAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		com.aspose.python.pdf.internal.dashing.PdfArray quad = new com.aspose.python.pdf.internal.dashing.PdfArray(getEngineDict());
		for (double coordinate : new double[] { rect.getLLX(), rect.getURY(), rect.getURX(), rect.getURY(), rect.getLLX(), rect.getLLY(), rect.getURX(), rect.getLLY() })
		{
			quad.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(coordinate));
		}
		getEngineDict().set("QuadPoints", quad);
	}

	/**
	 * The appearance of a mark the page renderer draws for an annotation without one
	 * (AnnotationRenderer's commands, as the renderer gives them): stroked in the annotation's
	 * colour, black without one.
	 */
	java.util.List<Operator> markOperators(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.annotations.Command> commands)
	{
		java.util.List<Operator> operators = new java.util.ArrayList<Operator>();
		operators.add(new com.aspose.python.pdf.operators.SetRGBColorStroke(getColor() == null ? java.awt.Color.BLACK : getColor().toRgb()));
		for (com.aspose.python.pdf.internal.annotations.Command command : commands)
		{
			operators.add(InternalHelper.toOperator(command));
		}
		return operators;
	}

	/** The corners of the marked regions (QuadPoints, four x,y points a region); null when absent. */
	public Point[] getQuadPoints()
	{
		ContentItem item = getEngineDict().find("QuadPoints");
		ContentArray coords = item == null ? null : item.toArray();
		if (coords == null)
		{
			return null;
		}
		Point[] points = new Point[coords.size() / 2];
		for (int i = 0; i < points.length; i++)
		{
			points[i] = new Point(number(coords, 2 * i), number(coords, 2 * i + 1));
		}
		return points;
	}

	/** Reads the attributes writeStyle writes, then the marked regions writeGeometry writes (coords), and draws them. */
	@Override
	protected void readExtras(com.aspose.python.pdf.internal.xmlparsing.AnnotationReader reader)
	{
		super.readExtras(reader);
		if (reader.hasAttribute("coords"))
		{
			String[] coords = reader.getAttribute("coords").split(",");
			Point[] points = new Point[coords.length / 2];
			for (int i = 0; i < points.length; i++)
			{
				points[i] = new Point(com.aspose.python.pdf.internal.ms.System.Double.parse(coords[2 * i].trim(), culture),
						com.aspose.python.pdf.internal.ms.System.Double.parse(coords[2 * i + 1].trim(), culture));
			}
			setPointsEntry("QuadPoints", points);
			updateAppearances();
		}
	}

	/** Writes the attributes every markup annotation has. */
	void writeStyle(AnnotationWriter writer)
	{
		writeExtras(writer);
	}

	/** Writes the marked regions (coords: x,y pairs), then the annotation's elements. */
	void writeGeometry(AnnotationWriter writer)
	{
		Point[] points = getQuadPoints();
		if (points != null)
		{
			StringBuilder coords = new StringBuilder();
			for (Point point : points)
			{
				if (coords.length() > 0)
				{
					coords.append(',');
				}
				coords.append(com.aspose.python.pdf.internal.ms.System.Double.format(point.getX(), culture)).append(',')
						.append(com.aspose.python.pdf.internal.ms.System.Double.format(point.getY(), culture));
			}
			writer.writeAttribute("coords", coords.toString());
		}
		writeContents(writer);
	}
}
