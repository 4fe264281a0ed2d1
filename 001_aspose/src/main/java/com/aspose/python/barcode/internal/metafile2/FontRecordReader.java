/*
 * Reads an int32 count followed by two float arrays read with that same count, values first and
 * ratios second.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.codec.BinaryHelper;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.RatioWeights;

class FontRecordReader
{
	public static RatioWeights read( BinaryReader binaryReader )
	{
		final RatioWeights result = new RatioWeights();
		result.setCount( binaryReader.readInt32() );
		result.setValues( BinaryHelper.readFloatArray( result.getCount(), binaryReader ) );
		result.setRatios( BinaryHelper.readFloatArray( result.getCount(), binaryReader ) );
		return result;
	}
}
