package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 * The base of the figure annotations (Square, Circle): a closed shape with an interior colour (IC)
 * and a frame (RD) between the annotation's rectangle and the drawn shape.
 */
public abstract class CommonFigureAnnotation extends MarkupAnnotation
{
	CommonFigureAnnotation(PdfObjectRef engineAnnot, IDocument document)
	{
		super(engineAnnot, document);
	}

	protected CommonFigureAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
	}

	protected CommonFigureAnnotation(IDocument document)
	{
		super(document);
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

	/**
	 * The insets of the shape inside the rectangle (RD: left, bottom, right, top), held as a
	 * rectangle whose LLX, LLY, URX and URY are those four; null when there is none.
	 */
	public Rectangle getFrame()
	{
		ContentItem item = getEngineDict().find("RD");
		ContentArray rd = item == null ? null : item.toArray();
		if (rd == null || rd.size() < 4)
		{
			return null;
		}
		return new Rectangle(number(rd, 0), number(rd, 1), number(rd, 2), number(rd, 3));
	}

	public void setFrame(Rectangle value)
	{
		getEngineDict().set("RD", value.toArray(getEngineDict()));
		updateAppearances();
	}

	/** Writes the attributes every markup annotation has. */
	void writeStyle(AnnotationWriter writer)
	{
		writeExtras(writer);
	}

	/** Writes the figure's own attributes (interior colour, fringe), then its elements. */
	void writeGeometry(AnnotationWriter writer)
	{
		Color interior = getInteriorColor();
		if (interior != null)
		{
			writer.writeAttribute("interior-color", interior.toString());
		}
		Rectangle frame = getFrame();
		if (frame != null)
		{
			writer.writeAttribute("fringe", format(frame.getLLX()) + "," + format(frame.getLLY()) + ","
					+ format(frame.getURX()) + "," + format(frame.getURY()));
		}
		writeContents(writer);
	}

	/** Reads the attributes writeStyle and writeGeometry write: the markup ones, the interior colour and the fringe. */
	@Override
	protected void readExtras(com.aspose.python.pdf.internal.xmlparsing.AnnotationReader reader)
	{
		super.readExtras(reader);
		if (reader.hasAttribute("interior-color"))
		{
			setInteriorColor(Color.parse(reader.getAttribute("interior-color")));
		}
		if (reader.hasAttribute("fringe"))
		{
			String[] parts = reader.getAttribute("fringe").split(",");
			if (parts.length == 4)
			{
				setFrame(new Rectangle(parse(parts[0]), parse(parts[1]), parse(parts[2]), parse(parts[3])));
			}
		}
	}

	private static double parse(String text)
	{
		return com.aspose.python.pdf.internal.ms.System.Double.parse(text.trim(), culture);
	}

	private static String format(double value)
	{
		return com.aspose.python.pdf.internal.ms.System.Double.format(value, culture);
	}
}
