/*
 * Reads three int32 values in the order width, height, depth.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Extents;

public class PointArrayReader
{
	public static Extents read( BinaryReader binaryReader )
	{
		final Extents result = new Extents();
		result.setWidth( binaryReader.readInt32() );
		result.setHeight( binaryReader.readInt32() );
		result.setDepth( binaryReader.readInt32() );
		return result;
	}
}
