/*
 * Reads a size-prefixed section: the leading int32 is stored as the weight, and SectionReader must
 * then consume exactly that many bytes.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.errors3.ThrowingException;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Link;

class EmbeddedObjectReader
{
	public static Link read( BinaryReader binaryReader )
	{
		final Link result = new Link();
		result.setWeight( binaryReader.readInt32() );
		long position = binaryReader.getBaseStream().position();
		result.setTarget( SectionReader.read( binaryReader ) );
		int readed = (int)( binaryReader.getBaseStream().position() - position );
		// The check throws on any mismatch, whether fewer or more bytes were read.
		if ( result.getWeight() != readed )
		{
			throw new ThrowingException( "Readed more bytes than the object size." );
		}
		return result;
	}
}
