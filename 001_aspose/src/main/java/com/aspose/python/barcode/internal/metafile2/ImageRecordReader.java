/*
 * Reads the fixed part of an image record in strict stream order, mapping the weight and kind
 * values through ValueMapper, then hands the filled result to ImageAttributesReader2 for the
 * variable tail.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.mapping.ValueMapper;
import com.aspose.python.barcode.internal.rendering2.ElementStyle;

public class ImageRecordReader
{
	public static ElementStyle read( BinaryReader binaryReader )
	{
		final ElementStyle result = new ElementStyle();
		result.setAttributes( IntegerReader.read( binaryReader ) );
		// The int32 is widened to long with its sign kept, so negative values stay negative.
		result.setTimestamp( (long)binaryReader.readInt32() );
		result.setWeight( ValueMapper.map( binaryReader.readInt32() ) );
		result.setWidth( binaryReader.readInt32() );
		result.setCount( binaryReader.readInt32() );
		result.setStartOffset( binaryReader.readInt32() );
		result.setKind( ValueMapper.map( binaryReader.readInt32() ) );
		result.setScale( binaryReader.readFloat() );
		result.setColor( binaryReader.readInt32() );
		result.setThickness( binaryReader.readFloat() );
		result.setAngle( binaryReader.readFloat() );
		result.setRatio( binaryReader.readFloat() );
		result.setLevel( binaryReader.readInt32() );
		// Order and height must be read before the geometry, because they are the counts for its
		// weights and points.
		result.setOrder( binaryReader.readInt32() );
		result.setHeight( binaryReader.readInt32() );
		result.setGeometry( ( new ImageAttributesReader2( result ) ).read( binaryReader ) );
		return result;
	}
}
