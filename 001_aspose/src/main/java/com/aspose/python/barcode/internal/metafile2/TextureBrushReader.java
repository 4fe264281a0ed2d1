/*
 * Reads start and end int32 values, then passes start as the flags and recordSize minus 8 as the
 * length to ClipRecordReader; e.g. recordSize 56 leaves 48.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Segment2;

class TextureBrushReader
{
	private final int recordSize;
	
	public TextureBrushReader( int recordSize )
	{
		this.recordSize = recordSize;
	}
	
	public final Segment2 read( BinaryReader binaryReader )
	{
		final Segment2 result = new Segment2();
		result.setStart( binaryReader.readInt32() );
		result.setEnd( binaryReader.readInt32() );
		final int padding = recordSize - 8;
		result.setPaint( ( new ClipRecordReader( result.getStart(), padding ) ).read( binaryReader ) );
		return result;
	}
}
