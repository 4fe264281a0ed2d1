/*
 * Reads four 256-byte tables in the order alpha, red, green, blue, 1024 bytes in all.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.ChannelData;

public class RectangleRecordReader
{
	public static ChannelData read( BinaryReader binaryReader )
	{
		final ChannelData result = new ChannelData();
		result.setAlpha( binaryReader.readBytes( 256 ) );
		result.setRed( binaryReader.readBytes( 256 ) );
		result.setGreen( binaryReader.readBytes( 256 ) );
		result.setBlue( binaryReader.readBytes( 256 ) );
		return result;
	}
}
