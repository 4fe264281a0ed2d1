/*
 * Reads and writes rectangles as four consecutive 32-bit integers, in the order left, top, right,
 * bottom, either one at a time or as an array. The read and write methods use the same field
 * order, so what one writes the other reads back unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public final class RectangleSerializer
{

	public static Rectangle2 readRectangle(BinaryReader reader) 
	{
		Rectangle2 rect = new Rectangle2();

		rect.setLeft(reader.readInt32());
		rect.setTop(reader.readInt32());
		rect.setRight(reader.readInt32());
		rect.setBottom(reader.readInt32());

		return rect;
	}

	public static void writeRectangle(BinaryWriter writer, Rectangle2 rect) 
	{
		writer.writeInt32(rect.getLeft());
		writer.writeInt32(rect.getTop());
		writer.writeInt32(rect.getRight());
		writer.writeInt32(rect.getBottom());
	}

	/**
	 * Reads count rectangles of 16 bytes each, so a count of 3 consumes 48 bytes. A count of 0
	 * returns an empty array without reading, and a negative count throws
	 * NegativeArraySizeException. The count is not read from the stream; the caller supplies it.
	 */
	public static Rectangle2[] readRectangles(int count, BinaryReader reader) 
	{
		Rectangle2[] result = new Rectangle2[count];

		for (int i = 0; i < result.length; i++)
		{
			Rectangle2 rect = new Rectangle2();
			rect.setLeft(reader.readInt32());
			rect.setTop(reader.readInt32());
			rect.setRight(reader.readInt32());
			rect.setBottom(reader.readInt32());
			result[i] = rect;
		}

		return result;
	}

	/**
	 * Writes only the rectangle fields, with no leading count, so a later readRectangles call must
	 * get the count from elsewhere. A null array or element throws NullPointerException.
	 */
	public static void writeRectangles(BinaryWriter writer, Rectangle2[] rectangles) 
	{
		for (int i = 0; i < rectangles.length; i++)
		{
			writer.writeInt32(rectangles[i].getLeft());
			writer.writeInt32(rectangles[i].getTop());
			writer.writeInt32(rectangles[i].getRight());
			writer.writeInt32(rectangles[i].getBottom());
		}
	}

	private RectangleSerializer() { }
}
