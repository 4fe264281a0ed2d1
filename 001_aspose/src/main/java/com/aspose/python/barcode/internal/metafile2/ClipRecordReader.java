/*
 * Reads a matrix when bit value 2 of flags is set, then reads an image object from what remains of
 * length if more than 24 bytes are left.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.ImageFill;

class ClipRecordReader
{
	private final int flags;
	private final int length;
	
	public ClipRecordReader( int flags, int length )
	{
		this.flags = flags;
		this.length = length;
	}
	
	public final ImageFill read( BinaryReader binaryReader )
	{
		final long position = binaryReader.getBaseStream().position();
		final ImageFill result = new ImageFill();
		if ( ( flags & 2 ) > 0 )
		{
			result.setImage( MatrixReader.read( binaryReader ) );
		}
		final int bytesReaded = (int)( binaryReader.getBaseStream().position() - position );
		// The count comes from the stream position, so the matrix's real size is subtracted; e.g.
		// length 48 with no matrix leaves 48, and 48 is passed for both sizes, while 24 or fewer
		// leaves the mask unset.
		int size = length - bytesReaded;
		if ( size > 24 )
		{
			result.setMask( ( new ImageObjectReader( null, size, size ) ).read( binaryReader ) );
		}
		return result;
	}
}
