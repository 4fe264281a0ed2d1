package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

/**
 * Represents a path: shapes (lines, curves...) drawn one after another as one shape, with the
 * path's own style.
 */
public final class Path extends Shape
{
	private final GenericList<Shape> shapes = new GenericList<Shape>();

	public Path()
	{
	}

	public Path(Shape[] shapes)
	{
		for (Shape shape : shapes)
		{
			this.shapes.addItem(shape);
		}
	}

	/** The shapes the path is made of, in drawing order. */
	public GenericList<Shape> getShapes()
	{
		return shapes;
	}

	/** Each shape's path in turn: the path is stroked once, with its own style. */
	@Override
	void appendOperators(GenericList<Operator> operators)
	{
		for (Shape shape : shapes)
		{
			shape.appendOperators(operators);
		}
	}

	/** The rectangle that holds the bounds of every shape that works them out; null when none does. */
	@Override
	com.aspose.python.pdf.Rectangle getBounds()
	{
		com.aspose.python.pdf.Rectangle bounds = null;
		for (Shape shape : shapes)
		{
			com.aspose.python.pdf.Rectangle rect = shape.getBounds();
			if (rect == null)
			{
				continue;
			}
			bounds = bounds == null ? rect : new com.aspose.python.pdf.Rectangle(
					Math.min(bounds.getLLX(), rect.getLLX()), Math.min(bounds.getLLY(), rect.getLLY()),
					Math.max(bounds.getURX(), rect.getURX()), Math.max(bounds.getURY(), rect.getURY()));
		}
		return bounds;
	}

	@Override
	void writeTo(ReportWriter writer)
	{
		writer.writeStartElement("Path");
		super.writeTo(writer);
		for (Shape shape : shapes)
		{
			shape.writeTo(writer);
		}
		writer.writeEndElement();
	}
}
