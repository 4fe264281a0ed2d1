/*
 * Reads two int32 values as a vertex, column first and row second.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Vertex;

class PointFReader2
{
	public static Vertex read( BinaryReader binaryReader )
	{
		Vertex result = new Vertex();
		result.setColumn( binaryReader.readInt32() );
		result.setRow( binaryReader.readInt32() );
		return result;
	}
}
