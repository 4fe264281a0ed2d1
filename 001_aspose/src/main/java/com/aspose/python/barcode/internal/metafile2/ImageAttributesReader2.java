/*
 * Reads the variable tail of an image record, using the order and height already set on
 * elementStyle as counts, so ImageRecordReader must fill those fields before it calls read.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.codec.BinaryHelper;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.ElementStyle;
import com.aspose.python.barcode.internal.rendering2.PathData;
import com.aspose.python.barcode.internal.rendering2.Vertex;

class ImageAttributesReader2
{
	private final ElementStyle elementStyle;
	
	public ImageAttributesReader2( ElementStyle elementStyle )
	{
		this.elementStyle = elementStyle;
	}
	
	public final PathData read( BinaryReader binaryReader )
	{
		final PathData result = new PathData();
		// A count of zero or below skips its array, reads no bytes and leaves that field unset;
		// e.g. order 3 and height 2 read three floats and then two vertices.
		if ( elementStyle.getOrder() > 0 )
		{
			result.setWeights( BinaryHelper.readFloatArray( elementStyle.getOrder(), binaryReader ) );
		}
		if ( elementStyle.getHeight() > 0 )
		{
			final Vertex[] points = new Vertex[ elementStyle.getHeight() ];
			for ( int i = 0; i < points.length; ++i )
			{
				points[ i ] = PointFReader2.read( binaryReader );
			}
			result.setPoints( points );
		}
		return result;
	}
}
