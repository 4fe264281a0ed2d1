package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.GraphInfo;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.FillStroke;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetDash;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.Stroke;

/**
 * The base of the shapes a graph draws (lines, curves, rectangles, circles, ellipses, arcs): the
 * path a shape appends, stroked in the style of its graph info, and an optional text.
 */
public abstract class Shape
{
	private GraphInfo graphInfo = new GraphInfo();
	private TextFragment text;

	/** The style the shape is stroked with: line width, colour, dash pattern. */
	public GraphInfo getGraphInfo()
	{
		return graphInfo;
	}

	public void setGraphInfo(GraphInfo value)
	{
		graphInfo = value;
	}

	/** A text of the shape; null for none. */
	public TextFragment getText()
	{
		return text;
	}

	public void setText(TextFragment value)
	{
		text = value;
	}

	/** Appends the operators of the shape's path, in graph coordinates (without painting it). */
	abstract void appendOperators(GenericList<Operator> operators);

	/** The rectangle the shape covers, in graph coordinates; null when a kind does not work it out. */
	abstract com.aspose.python.pdf.Rectangle getBounds();

	/** Keeps an end point within the shape; the base shape keeps every point. */
	protected void clampEnd(Point startPoint, Point endPoint)
	{
	}

	/**
	 * Appends the shape of a graph whose lower left corner is at (x, y) on the page: its style, its
	 * path, the stroke, and its text laid out within its bounds. The graph's operators have already
	 * moved the origin to that corner.
	 */
	void appendOperatorsAt(GenericList<Operator> operators, Page page, double x, double y)
	{
		GraphInfo style = getGraphInfo();
		if (style.getColor() != null)
		{
			operators.addItem(new SetRGBColorStroke(style.getColor().toRgb()));
		}
		operators.addItem(new SetLineWidth(style.getLineWidth()));
		if (style.getDashArray() != null)
		{
			operators.addItem(new SetDash(style.getDashArray(), style.getDashPhase()));
		}
		appendOperators(operators);
		operators.addItem(new Stroke());
		if (getText() != null && getBounds() != null)
		{
			InternalHelper.appendText(getText(), getBounds(), page, operators);
		}
	}

	/** Appends a frame around the page's rectangle: filled with the one colour and stroked with the other (each when given). */
	static void appendShapeFrame(Page page, Color fillColor, Color borderColor, GenericList<Operator> operators)
	{
		com.aspose.python.pdf.Rectangle rect = page.getRect();
		operators.addItem(new GSave());
		if (fillColor != null)
		{
			operators.addItem(new SetRGBColor(fillColor.toRgb()));
		}
		if (borderColor != null)
		{
			operators.addItem(new SetRGBColorStroke(borderColor.toRgb()));
		}
		operators.addItem(new Re(rect.getLLX(), rect.getLLY(), rect.getWidth(), rect.getHeight()));
		if (fillColor != null && borderColor != null)
		{
			operators.addItem(new FillStroke());
		}
		else if (fillColor != null)
		{
			operators.addItem(new com.aspose.python.pdf.operators.Fill());
		}
		else
		{
			operators.addItem(new Stroke());
		}
		operators.addItem(new GRestore());
	}

	/** Writes the shape's style (the graph info values that differ from the defaults) as attributes of its element. */
	void writeTo(ReportWriter writer)
	{
		if (!InternalHelper.isDefault(getGraphInfo()))
		{
			InternalHelper.writeGraphInfo(getGraphInfo(), writer);
		}
	}

	/** Reads the shape's style from the attributes of its element. */
	void readFrom(AnnotationReader reader)
	{
		InternalHelper.readGraphInfo(getGraphInfo(), reader);
	}

	/** The coordinates as the text of a PositionArray attribute: the numbers separated by spaces. */
	static String toPositionValue(float[] values)
	{
		return floatArrayToString(values);
	}

	static float[] parsePositionArray(String text)
	{
		return stringToFloatArray(text);
	}

	static String floatArrayToString(float[] values)
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < values.length; i++)
		{
			text.append(i == 0 ? "" : " ").append(NumberFormatter.formatDouble(values[i]));
		}
		return text.toString();
	}

	static float[] stringToFloatArray(String text)
	{
		String trimmed = text == null ? "" : text.trim();
		if (trimmed.isEmpty())
		{
			return new float[0];
		}
		String[] parts = trimmed.split("[\\s,]+");
		float[] values = new float[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			values[i] = Float.parseFloat(parts[i]);
		}
		return values;
	}
}
