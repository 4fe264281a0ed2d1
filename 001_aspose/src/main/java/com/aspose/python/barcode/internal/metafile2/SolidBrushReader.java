/*
 * Reads a single value through IntReader.readInt and stores it as the amount.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Padding;

class SolidBrushReader
{
	public static Padding read( BinaryReader binaryReader )
	{
		final Padding result = new Padding();
		result.setAmount( IntReader.readInt( binaryReader ) );
		return result;
	}
}
