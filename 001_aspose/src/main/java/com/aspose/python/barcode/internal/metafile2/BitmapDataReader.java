/*
 * Gathers raw pixel bytes for one bitmap, possibly across several calls. read appends a chunk to a
 * buffer, either a new FixedBuffer built with height or the one carried in fillBrush. Once append
 * returns true, read parses the gathered data through readPixels from an in-memory stream. The
 * frame in fillColor supplies the flags, depth, row count and row pitch that readPixels checks
 * against height.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.emfplus3.PixelBits;
import com.aspose.python.barcode.internal.errors3.ThrowingException;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.rendering2.BoxFrame;
import com.aspose.python.barcode.internal.rendering2.ByteBlock;
import com.aspose.python.barcode.internal.rendering2.FixedBuffer;

class BitmapDataReader
{
	private final BoxFrame fillColor;
	private final ByteBlock fillBrush;
	private final int width;
	private final int height;
	
	public BitmapDataReader( BoxFrame fillColor, ByteBlock fillBrush, int width, int height )
	{
		this.fillColor = fillColor;
		this.fillBrush = fillBrush;
		this.width = width;
		this.height = height;
	}
	
	public final ByteBlock read( BinaryReader binaryReader )
	{
		ByteBlock result;
		if ( fillBrush == null )
		{
			result = new ByteBlock();
			result.setBuffer( new FixedBuffer( height ) );
		}
		else
		{
			result = fillBrush;
		}
		// Exactly width bytes are taken from the caller's stream on each call; when append returns
		// false, the partly filled block is returned so a later call can continue it.
		if ( result.getBuffer().append( binaryReader.readBytes( width ) ) )
		{
			final ByteBuffer2 ms = new ByteBuffer2( result.getBuffer().getData() );
			try
			{
				return readPixels( new BinaryReader( ms ) );
			}
			finally
			{
				{
					if ( ms != null )
					{
						ms.close();
					}
				}
			}
		}
		return result;
	}
	
	private ByteBlock readPixels( BinaryReader binaryReader )
	{
		final ByteBlock result = new ByteBlock();
		if ( PixelBits.isBit16( fillColor.getTop() ) )
		{
			result.setInfo( ClipReader.read( binaryReader ) );
		}
		// The long cast keeps this product and the later rowBytes * getLeft() from overflowing int
		// before the bounds check; e.g. second byte 24 and depth 10 give 240 / 8 = 30 bytes per
		// row.
		final long rowBytes = (long)PixelBits.getSecondByte( fillColor.getTop() ) * fillColor.getDepth() / 8;
		if ( fillColor.getLeft() < 0 || rowBytes < 0 || rowBytes > height || rowBytes * fillColor.getLeft() > height )
		{
			throw new ThrowingException( "Bitmap dimensions exceed the object size." );
		}
		final int stride = (int)rowBytes;
		// With getRight() 32 and stride 30, padding is 2, so after each 30-byte row the seek with
		// origin 1 passes over 2 bytes that are not kept.
		final int padding = fillColor.getRight() - stride;
		final byte[] bytes = new byte[ fillColor.getLeft() * stride ];
		int position = 0;
		for ( int i = 0; i < fillColor.getLeft(); ++i )
		{
			binaryReader.readBytesInto( bytes, position, stride );
			position += stride;
			binaryReader.getBaseStream().seek( padding, 1 );
		}
		result.setBytes( bytes );
		return result;
	}
}
