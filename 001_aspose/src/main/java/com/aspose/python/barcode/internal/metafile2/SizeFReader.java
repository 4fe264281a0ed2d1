/*
 * Reads two int32 values, rows first and columns second.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Grid;

public class SizeFReader
{
	public static Grid read( BinaryReader binaryReader )
	{
		final Grid result = new Grid();
		result.setRows( binaryReader.readInt32() );
		result.setColumns( binaryReader.readInt32() );
		return result;
	}
}
