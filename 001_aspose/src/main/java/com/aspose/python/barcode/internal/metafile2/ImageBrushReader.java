/*
 * Reads an int32 index and then a path through GraphicsPathReader; unlike BitmapRecordReader, the
 * index does not limit the path.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.PayloadBlock;

class ImageBrushReader
{
	public static PayloadBlock read( BinaryReader binaryReader )
	{
		PayloadBlock result = new PayloadBlock();
		result.setIndex( binaryReader.readInt32() );
		result.setPayload( GraphicsPathReader.read( binaryReader ) );
		return result;
	}
}
