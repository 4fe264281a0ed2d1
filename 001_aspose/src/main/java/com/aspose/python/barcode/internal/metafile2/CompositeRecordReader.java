/*
 * Reads a fixed-layout record of floats and int32 values in strict stream order, then reads two
 * points through PointFReader and stores copies of them as the start and end.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.AnchorPin;

class CompositeRecordReader
{
	public static AnchorPin read( BinaryReader binaryReader )
	{
		final AnchorPin result = new AnchorPin();
		result.setMarginLeft( binaryReader.readFloat() );
		result.setMarginTop( binaryReader.readFloat() );
		result.setMarginRight( binaryReader.readFloat() );
		// Any positive int32 makes it visible; zero and negative values both read as false.
		result.setVisible( binaryReader.readInt32() > 0 );
		result.setRows( binaryReader.readInt32() );
		result.setColumns( binaryReader.readInt32() );
		result.setLayer( binaryReader.readInt32() );
		result.setRadius( binaryReader.readFloat() );
		result.setThickness( binaryReader.readFloat() );
		result.copyStartPointTo( PointFReader.read( binaryReader ).copy() );
		result.copyEndPointTo( PointFReader.read( binaryReader ).copy() );
		return result;
	}
}
