/*
 * Builds a GraphicsPath from EMF+ path data by pairing the converted point table with one type
 * byte per entry. Brush, pen and region conversion all reach this code.
 */
package com.aspose.python.barcode.internal.emfplus;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.rendering2.Block;
import com.aspose.python.barcode.internal.rendering2.Flags;
import com.aspose.python.barcode.internal.rendering2.Nibbles;
import com.aspose.python.barcode.internal.rendering2.Resource;

/** 
 Helper class for converting EMF+ path data to internal model.
*/
public class ImageDataConverter
{
	/** 
	 Converts EMF+ path data to a graphics path.
	*/
	public static GraphicsPath convertImageData(Block emfImageData)
	{
		byte[] types = convertBytes(emfImageData.getEntries());
		SystemArray points = emfImageData.getTable();
		// Bit 0x800 of the flags is the relative-coordinates switch passed to the point converter;
		// 0x0800 gives true and 0x07FF gives false.
		boolean isRelativeCoordinates = (emfImageData.getFlags() & 0x800) > 0;
		return new GraphicsPath(com.aspose.python.barcode.internal.conversion.PointConverter.convertPointList(points, isRelativeCoordinates, false), types);
	}

	private static byte[] convertBytes(Resource[] emfByteData)
	{
		byte[] types = new byte[emfByteData.length];
		int i = 0;
		for (Resource emfByte : emfByteData)
		{
			// Entries of class Nibbles give their packed value, and all others are cast to Flags;
			// only the low 8 bits are kept, so 0x1FF becomes 0xFF.
			if (emfByte instanceof Nibbles)
			{
				types[i] = (byte)(((Nibbles)emfByteData[i]).getPacked() & 0xff);
			}
			else
			{
				types[i] = (byte)(((Flags)emfByteData[i]).getBits() & 0xff);
			}
			i++;
		}
		return types;
	}
}
