/*
 * Reads a size-prefixed path: the leading int32 becomes the priority and caps the bytes
 * GraphicsPathReader may consume.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.errors3.ThrowingException;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Ornament;

class BitmapRecordReader
{
	public static Ornament read( BinaryReader binaryReader )
	{
		Ornament result = new Ornament();
		result.setPriority( binaryReader.readInt32() );
		long position = binaryReader.getBaseStream().position();
		result.setContent( GraphicsPathReader.read( binaryReader ) );
		int readed = (int)( binaryReader.getBaseStream().position() - position );
		// Consuming fewer bytes than the cap is accepted, and the stream is left where the path
		// ended.
		if ( readed > result.getPriority() )
		{
			throw new ThrowingException( "Stream position is out of object bounds." );
		}
		return result;
	}
}
