/*
 * Reads a float value and then an int32 flag, where any positive flag enables it and zero or
 * negative disables it.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Threshold;

public class PointRecordReader
{
	public static Threshold read( BinaryReader binaryReader )
	{
		final Threshold ctPointF = new Threshold();
		ctPointF.setValue( binaryReader.readFloat() );
		ctPointF.setEnabled( binaryReader.readInt32() > 0 );
		return ctPointF;
	}
}
