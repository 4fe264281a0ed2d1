/*
 * Reads and writes a size as two 32-bit integers, width first and then height.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.graphics.Size2;

public final class SizeSerializer
{

	public static Size2 readSize(BinaryReader reader) 
	{
		// Java evaluates arguments left to right, so the first Int32 read becomes the first
		// constructor argument. This matches writeSize, which writes width before height.
		return new Size2(reader.readInt32(), reader.readInt32());
	}

	public static void writeSize(BinaryWriter writer, Size2 size) 
	{
		writer.writeInt32(size.getWidth());
		writer.writeInt32(size.getHeight());
	}

	private SizeSerializer() { }
}
