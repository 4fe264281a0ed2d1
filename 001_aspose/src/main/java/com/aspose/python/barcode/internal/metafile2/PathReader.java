/*
 * Reads an int32 size and then that many entries through RectReader.readArray from the codec
 * package, storing both on a new Palette.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.codec.RectReader;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Palette;

public class PathReader
{
	public static Palette read( BinaryReader binaryReader )
	{
		final Palette ctPallete = new Palette();
		ctPallete.setSize( binaryReader.readInt32() );
		ctPallete.setEntries( RectReader.readArray( ctPallete.getSize(), binaryReader ) );
		return ctPallete;
	}
}
