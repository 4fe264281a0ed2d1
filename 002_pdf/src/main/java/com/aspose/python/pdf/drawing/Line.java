package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;

/**
 * Represents a line for non-color drawing. Inherits from shape.
 */
public final class Line extends Shape
{
	/**
	 * The field the positionArray. Line coordinates.
	 */
	private float[] positionArray;

	/**
	 * The constructor
	 */
	public Line()
	{
	}

	/**
	 * The constructor
	 */
	public Line(float[] positionArray)
	{
		// Copies the input, so later edits to the caller's array do not move the line.
		setPositionArray(new float[SystemArray.wrap(positionArray).getLength()]);
		System.arraycopy(positionArray, 0, getPositionArray(), 0, SystemArray.wrap(positionArray).getLength());
	}

	/**
	 * PositionArray property Get/Set Line coordinates
	 * 
	 * @return PositionArray property
	 */
	public float[] getPositionArray()
	{
		return positionArray;
	}

	/**
	 * Stores the array itself without copying. Values are flat x,y pairs.
	 */
	public void setPositionArray(float[] value)
	{
		positionArray = value;
	}

	/**
	 * Appends the operators for drawing the line through the points of the
	 * position array. A doubled line is drawn as two paths, one unit above and
	 * one unit below the points.
	 * 
	 * @param operatorCollection
	 *            The operators' collection, to which the operators are
	 *            appended.
	 */
	@Override
	void appendOperators(GenericList<Operator> operatorCollection)
	{
		// Needs at least one x,y pair. Point count is length/2 rounded down, so an odd trailing
		// value is ignored. Example: 5 values give 2 points.
		if (getGraphInfo().isDoubled())
		{
			// The doubled form emits two separate subpaths, each shifted 1 unit in y from the
			// points.
			operatorCollection.addItem(new MoveTo(getPositionArray()[0], getPositionArray()[1] + 1));
			for (int i = 1; i < (getPositionArray().length) / 2; i++)
			{
				operatorCollection
						.addItem(new LineTo(getPositionArray()[2 * i], getPositionArray()[2 * i + 1] + 1));
			}
			operatorCollection.addItem(new MoveTo(getPositionArray()[0], getPositionArray()[1] - 1));
			for (int i = 1; i < (getPositionArray().length) / 2; i++)
			{
				operatorCollection
						.addItem(new LineTo(getPositionArray()[2 * i], getPositionArray()[2 * i + 1] - 1));
			}
		}
		else
		{
			operatorCollection.addItem(new MoveTo(getPositionArray()[0], getPositionArray()[1]));
			for (int i = 1; i < (getPositionArray().length) / 2; i++)
			{
				operatorCollection.addItem(new LineTo(getPositionArray()[2 * i], getPositionArray()[2 * i + 1]));
			}
		}
	}

	/**
	 * Calculates the bounding rectangle of the <em>Line</em>.
	 * 
	 * @return The bounding rectangle of the line.
	 */
	@Override
	com.aspose.python.pdf.Rectangle getBounds()
	{
		return new com.aspose.python.pdf.Rectangle(getPositionArray()[0], getPositionArray()[1], getPositionArray()[2],
				getPositionArray()[1] + getText().getTextState().getFontSize());
	}

	/**
	 * Writes the properties of the line to the report.
	 * 
	 * @param writer
	 *            The report, to which the changes are written.
	 */
	@Override
	void writeTo(ReportWriter writer)
	{
		writer.writeStartElement("Line");
		writer.writeAttribute("PositionArray", toPositionValue(getPositionArray()));
		super.writeTo(writer);
		writer.writeEndElement();
	}

	/**
	 * Reads the properties of the line from the report.
	 * 
	 * @param context
	 *            The report form the properties are read.
	 */
	@Override
	void readFrom(AnnotationReader context)
	{
		// Only PositionArray is read here. The base reader runs after it for the shared shape
		// properties.
		final int count = context.getAttributeCount();
		for (int i = 0; i < count; i++)
		{
			context.moveToAttribute(i);
			switch (attributeKeys.indexOf(context.getName()))
			{
				case 0:
					setPositionArray(parsePositionArray(context.getValue()));
					break;
				default:
					break;
			}
		}
		super.readFrom(context);
	}

	private static final NameTable attributeKeys = new NameTable("PositionArray");
}
