/*
 * Reads attributes and a version int32, then exactly one brush element tree from BrushReader2,
 * wrapped in a one-element array because setElements takes an array.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Container2;
import com.aspose.python.barcode.internal.rendering2.Element2;

public class FillRecordReader
{
	public static Container2 read( BinaryReader binaryReader )
	{
		final Container2 layerDeclaration = new Container2();
		layerDeclaration.setAttributes( IntegerReader.read( binaryReader ) );
		layerDeclaration.setVersion( binaryReader.readInt32() );
		Element2[] members = new Element2[ 1 ];
		members[ 0 ] = BrushReader2.read( binaryReader );
		layerDeclaration.setElements( members );
		return layerDeclaration;
	}
}
