/*
 * Reads two int32 values as the minimum and then the maximum, storing them as read whichever is
 * larger.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Range;

public class FrameRecordReader
{
	public static Range read( BinaryReader binaryReader )
	{
		final Range result = new Range();
		result.setMinimum( binaryReader.readInt32() );
		result.setMaximum( binaryReader.readInt32() );
		return result;
	}
}
