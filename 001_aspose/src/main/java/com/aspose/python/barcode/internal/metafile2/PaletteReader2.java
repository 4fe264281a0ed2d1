/*
 * Reads an int32 count, then that many floats as values and that many integers through IntReader
 * as indices, so both are read with one count.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.codec.BinaryHelper;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.IntWeights;

class PaletteReader2
{
	public static IntWeights read( BinaryReader binaryReader )
	{
		final IntWeights result = new IntWeights();
		result.setCount( binaryReader.readInt32() );
		result.setValues( BinaryHelper.readFloatArray( result.getCount(), binaryReader ) );
		result.setIndices( IntReader.readInts( result.getCount(), binaryReader ) );
		return result;
	}
}
