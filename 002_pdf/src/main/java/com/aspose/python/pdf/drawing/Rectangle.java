package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.GraphInfo;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.formatting.NumberFormatter;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetLineWidth;

/**
 * Represents a rectangle for non-color drawing. Inherits from shape.
 */
public final class Rectangle extends Shape
{
	/**
	 * The field the height. The height of the rectangle.
	 */
	private double height;
	/**
	 * The field the width. The width of the rectangle.
	 */
	private double width;
	/**
	 * The field the roundedCornerRadius. Rounded corner radius for rectangle.
	 * (0 means no rounding)
	 */
	private double roundedCornerRadius;
	/**
	 * The field the bottom. Bottom coordinate of the rectangle.
	 */
	private double bottom;
	/**
	 * The field the left. Left coordinate of the rectangle.
	 */
	private double left;

	/**
	 * RoundedCornerRadius property Get/Set Rounded corner radius for rectangle.
	 * (0 means no rounding)
	 * 
	 * @return RoundedCornerRadius property
	 */
	public double getRoundedCornerRadius()
	{
		return roundedCornerRadius;
	}

	public void setRoundedCornerRadius(double value)
	{
		roundedCornerRadius = value;
	}

	/**
	 * Left property Get/Set Left coordinate of the rectangle.
	 * 
	 * @return Left property
	 */
	public double getLeft()
	{
		return left;
	}

	public void setLeft(double value)
	{
		left = value;
	}

	/**
	 * Bottom property Get/Set Bottom coordinate of the rectangle.
	 * 
	 * @return Bottom property
	 */
	public double getBottom()
	{
		return bottom;
	}

	public void setBottom(double value)
	{
		bottom = value;
	}

	/**
	 * Width property Get/Set The width of the rectangle.
	 * 
	 * @return Width property
	 */
	public double getWidth()
	{
		return width;
	}

	public void setWidth(double value)
	{
		width = value;
	}

	/**
	 * Height property Get/Set The height of the rectangle.
	 * 
	 * @return Height property
	 */
	public double getHeight()
	{
		return height;
	}

	public void setHeight(double value)
	{
		height = value;
	}

	/**
	 * The constructor
	 */
	public Rectangle()
	{
	}

	/**
	 * The constructor
	 * 
	 * @param left
	 *            Left coordinate of the rectangle.
	 * @param bottom
	 *            Bottom coordinate of the rectangle.
	 * @param width
	 *            The width of the rectangle.
	 * @param height
	 *            The height of the rectangle.
	 */
	public Rectangle(float left, float bottom, float width, float height)
	{
		setLeft(left);
		setBottom(bottom);
		setWidth(width);
		setHeight(height);
	}

	/**
	 * Appends the operators for drawing the rectangle. <p> The rectangle is
	 * drawn with rounded corners when <em>RoundedCornerRadius</em> is not 0.
	 * </p>
	 * 
	 * @param operatorCollection
	 *            The operators' collection, to which the operators are
	 *            appended.
	 */
	@Override
	void appendOperators(GenericList<Operator> operatorCollection)
	{
		// A radius of 0 uses the plain rectangle operator. Any other radius builds the outline
		// from lines and curves.
		if (com.aspose.python.pdf.internal.ms.System.MathHelper.areEqual(roundedCornerRadius, 0))
		{
			operatorCollection.addItem(
					(Operator) new Re(getLeft(), getBottom(), getWidth(), getHeight()));
		}
		else
		{
			// The first point is the top-left corner and the second the bottom-right corner.
			appendRoundedRect(getGraphInfo(), new Point(getLeft(), getBottom() + getHeight()),
					new Point(getLeft() + getWidth(), getBottom()), operatorCollection, roundedCornerRadius);
		}
	}

	/**
	 * Gets the bounding rectangle of the <em>Rectangle</em>.
	 * 
	 * @return The bounding rectangle.
	 */
	@Override
	com.aspose.python.pdf.Rectangle getBounds()
	{
		return new com.aspose.python.pdf.Rectangle(getLeft(), getBottom(), getLeft() + this.getWidth(),
				getBottom() + getHeight());
	}

	/**
	 * Writes the properties of the rectangle to the report.
	 * 
	 * @param writer
	 *            The report, to which the changes are written.
	 */
	@Override
	void writeTo(ReportWriter writer)
	{
		writer.writeStartElement("Rectangle");

		// Zero values are omitted. On read, a missing attribute leaves the field at its default of
		// 0.
		if (Double.compare(getBottom(), 0.0) != 0)
		{
			writer.writeAttribute("Bottom", NumberFormatter.formatDouble(getBottom()));
		}
		if (Double.compare(getHeight(), 0.0) != 0)
		{
			writer.writeAttribute("Height", NumberFormatter.formatDouble(getHeight()));
		}
		if (Double.compare(getLeft(), 0.0) != 0)
		{
			writer.writeAttribute("Left", NumberFormatter.formatDouble(getLeft()));
		}
		if (Double.compare(getWidth(), 0.0) != 0)
		{
			writer.writeAttribute("Width", NumberFormatter.formatDouble(getWidth()));
		}
		if (Double.compare(getRoundedCornerRadius(), 0.0) != 0)
		{
			writer.writeAttribute("RoundedCornerRadius", NumberFormatter.formatDouble(getRoundedCornerRadius()));
		}

		super.writeTo(writer);

		writer.writeEndElement();
	}

	/**
	 * Reads the properties of the rectangle from the report.
	 * 
	 * @param context
	 *            The report form the properties are read.
	 */
	@Override
	void readFrom(AnnotationReader context)
	{
		final int count = context.getAttributeCount();
		for (int i = 0; i < count; i++)
		{
			context.moveToAttribute(i);
			// The case numbers are indexes into attributeKeys, so the two must stay in the same
			// order. Unknown attributes are skipped.
			switch (attributeKeys.indexOf(context.getName()))
			{
				case 0:
					setBottom(ValueConverter.toDouble(context.getValue()));
					break;
				case 1:
					setHeight(ValueConverter.toDouble(context.getValue()));
					break;
				case 2:
					setLeft(ValueConverter.toDouble(context.getValue()));
					break;
				case 3:
					setWidth(ValueConverter.toDouble(context.getValue()));
					break;
				case 4:
					setRoundedCornerRadius(ValueConverter.toDouble(context.getValue()));
					break;
				default:
					break;
			}
		}
		super.readFrom(context);
	}

	@Override
	protected void clampEnd(Point startPoint, Point endPoint)
	{
		if (endPoint.getX() - startPoint.getX() > width)
		{
			endPoint.setX(startPoint.getX() + width);
		}
		if (endPoint.getY() - startPoint.getY() > height)
		{
			endPoint.setY(startPoint.getY() + height);
		}

	}

	/**
	 * Appends the operators for drawing the rectangle with rounded corners.
	 * 
	 * @param context1
	 *            Style information.
	 * @param point1
	 *            Upper left coordinate.
	 * @param point2
	 *            Lower right coordinate.
	 * @param operatorCollection
	 *            Collection for new operators.
	 * @param corner
	 *            The corner radius.
	 */
	private static void appendRoundedRect(GraphInfo context1, Point point1,
			Point point2, GenericList<Operator> operatorCollection, double corner)
	{
		// With no style or a zero line width, nothing at all is appended, even for the outline
		// path.
		if (context1 == null || context1.getLineWidth() == 0)
		{
			return;
		}
		operatorCollection.addItem((Operator) new SetLineWidth(context1.getLineWidth()));
		// Traces clockwise from just right of the top-left corner: top edge, right edge, bottom
		// edge, left edge, with a curve at each corner. Example: left 10, bottom 20, width 100,
		// height 50, radius 5 starts at (15,70), runs to (105,70), and curves to (110,65). A
		// radius over half the shorter side makes the edge segments run backwards.
		operatorCollection.addItem((Operator) new MoveTo(point1.getX() + corner, point1.getY()));
		operatorCollection.addItem((Operator) new LineTo(point2.getX() - corner, point1.getY()));
		operatorCollection
				.addItem((Operator) new CurveTo2(point2.getX(), point1.getY(), point2.getX(), point1.getY() - corner));
		operatorCollection.addItem((Operator) new LineTo(point2.getX(), point2.getY() + corner));
		operatorCollection
				.addItem((Operator) new CurveTo2(point2.getX(), point2.getY(), point2.getX() - corner, point2.getY()));
		operatorCollection.addItem((Operator) new LineTo(point1.getX() + corner, point2.getY()));
		operatorCollection
				.addItem((Operator) new CurveTo2(point1.getX(), point2.getY(), point1.getX(), point2.getY() + corner));
		operatorCollection.addItem((Operator) new LineTo(point1.getX(), point1.getY() - corner));
		operatorCollection
				.addItem((Operator) new CurveTo2(point1.getX(), point1.getY(), point1.getX() + corner, point1.getY()));
	}

	private static final NameTable attributeKeys = new NameTable("Bottom", "Height", "Left", "Width",
			"RoundedCornerRadius");
}
