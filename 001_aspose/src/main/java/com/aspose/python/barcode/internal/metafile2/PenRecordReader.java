/*
 * Reads an int32 size followed by that many floats as the values, keeping the size beside them.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.codec.BinaryHelper;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Samples2;

class PenRecordReader
{
	public static Samples2 read( BinaryReader binaryReader )
	{
		final Samples2 result = new Samples2();
		result.setSize( binaryReader.readInt32() );
		result.setValues( BinaryHelper.readFloatArray( result.getSize(), binaryReader ) );
		return result;
	}
}
