/*
 * Reads an int32 stored as the type, which also serves as the point count; zero or negative leaves
 * the parts unset and reads nothing more.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Bundle;

class PolygonRecordReader
{
	public static Bundle read( BinaryReader binaryReader )
	{
		final Bundle result = new Bundle();
		result.setType( binaryReader.readInt32() );
		if ( result.getType() > 0 )
		{
			result.setParts( PointFReader.readArray( result.getType(), binaryReader ) );
		}
		return result;
	}
}
