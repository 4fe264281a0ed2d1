/*
 * Reads three consecutive int32 values as the red, green and blue channels, in that order.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Color2;

public class ColorRecordReader
{
	public static Color2 read( BinaryReader bReader )
	{
		final Color2 result = new Color2();
		result.setRed( bReader.readInt32() );
		result.setGreen( bReader.readInt32() );
		result.setBlue( bReader.readInt32() );
		return result;
	}
}
