/*
 * Reads one bitmap object, either starting a new frame from a five-int32 header or continuing a
 * frame whose style already holds partial data. The payload goes to BitmapDataReader when
 * getBottom() is 0 and to TextureDataReader when it is 1. Afterwards it checks that exactly
 * headerSize bytes were consumed, then stores the sub-reader's result as the frame's style.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.errors3.ThrowingException;
import com.aspose.python.barcode.internal.formats.BitmapType;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.BoxFrame;
import com.aspose.python.barcode.internal.rendering2.BufferedBytes;
import com.aspose.python.barcode.internal.rendering2.ByteBlock;
import com.aspose.python.barcode.internal.rendering2.Segment;

class BitmapObjectReader
{
	private final BoxFrame frame;
	private final int width;
	private final int height;
	
	public BitmapObjectReader( BoxFrame frame, int width, int height )
	{
		this.frame = frame;
		this.width = width;
		this.height = height;
	}
	
	public final BoxFrame read( BinaryReader binaryReader )
	{
		BoxFrame result;
		Segment segment;
		int headerSize;
		int headerLength;
		if ( frame == null )
		{
			result = new BoxFrame();
			result.setDepth( binaryReader.readInt32() );
			result.setLeft( binaryReader.readInt32() );
			result.setRight( binaryReader.readInt32() );
			result.setTop( binaryReader.readInt32() );
			result.setBottom( binaryReader.readInt32() );
			segment = null;
			// The header just read is five int32 values, 20 bytes, so both limits shrink by 20;
			// e.g. width 100 leaves 80 bytes for the payload.
			headerSize = width - 20;
			headerLength = height - 20;
		}
		else
		{
			result = frame;
			segment = frame.getStyle();
			headerSize = width;
			headerLength = height;
		}
		final long position = binaryReader.getBaseStream().position();
		Segment style;
		switch ( result.getBottom() )
		{
			case 0:
				// When a frame is continued, its style must already be of the type this branch
				// expects, or the cast throws.
				style = ( new BitmapDataReader( result, (ByteBlock)segment, headerSize, headerLength ) ).read( binaryReader );
				break;
			case 1:
				style = ( new TextureDataReader( (BufferedBytes)segment, headerSize, headerLength ) ).read( binaryReader );
				break;
			default:
				throw new ThrowingException( StringHelper.concatAll( new String[] { "Unknown bitmap data type: ", EnumBase.getName( BitmapType.class, result.getBottom() ) } ) );
		}
		// position is taken after any header, so only the payload counts here; e.g. headerSize 80
		// needs the sub-reader to advance the stream by exactly 80.
		if ( position + headerSize != binaryReader.getBaseStream().position() )
		{
			throw new ThrowingException( "Readed more bytes than the object size." );
		}
		result.setStyle( style );
		return result;
	}
}
