/*
 * Appends width bytes from the stream to a buffer and returns that same block whichever result
 * append gives. The buffer is either a new FixedBuffer built with height or the one carried in
 * buffered.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.rendering2.BufferedBytes;
import com.aspose.python.barcode.internal.rendering2.FixedBuffer;

class TextureDataReader
{
	private final BufferedBytes buffered;
	private final int width;
	private final int height;
	
	public TextureDataReader( BufferedBytes buffered, int width, int height )
	{
		this.buffered = buffered;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * No pixels are parsed here; BitmapObjectReader passes a continued frame's style back in as
	 * buffered, so successive calls keep filling one buffer.
	 */
	public final BufferedBytes read( BinaryReader binaryReader )
	{
		BufferedBytes result;
		if ( buffered == null )
		{
			result = new BufferedBytes();
			result.setBuffer( new FixedBuffer( height ) );
		}
		else
		{
			result = buffered;
		}
		if ( result.getBuffer().append( binaryReader.readBytes( width ) ) )
		{
			final CloseableIterator ms = new ByteBuffer2( result.getBuffer().getData() );
			if ( ms != null )
			{
				ms.close();
			}
		}
		return result;
	}
}
