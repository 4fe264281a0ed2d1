/*
 * Reads two floats as an offset, x first and y second.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Offset;

public class SizeRecordReader
{
	public static Offset read( BinaryReader binaryReader )
	{
		Offset result = new Offset();
		result.setOffsetX( binaryReader.readFloat() );
		result.setOffsetY( binaryReader.readFloat() );
		return result;
	}
}
