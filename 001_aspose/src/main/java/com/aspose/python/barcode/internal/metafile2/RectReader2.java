/*
 * Reads rectangles as four int16 values each, either singly as a PixelContext or RectF, or as an
 * array of count PixelContext values taking 4 * count int16 values.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RectReader2
{
	public static PixelContext readRect( BinaryReader reader )
	{
		return new PixelContext( reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16() );
	}
	
	public static PixelContext[] readRectArray( int count, BinaryReader reader )
	{
		// The array is built through SystemArray wrap and unwrap with the element type from
		// NumberUtil; each parsed value is then copied with copyTo into the element already at its
		// slot, not assigned to the slot.
		final PixelContext[] result = (PixelContext[])SystemArray.unwrap( SystemArray.wrap( NumberUtil.arrayType( PixelContext.class ), count ) );
		for ( int i = 0; i < result.length; ++i )
		{
			final PixelContext value = new PixelContext( reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16() );
			value.copyTo( result[ i ] );
		}
		return result;
	}
	
	public static RectF readRectF( BinaryReader reader )
	{
		return new RectF( reader.readInt16(), reader.readInt16(), reader.readInt16(), reader.readInt16() );
	}
}
