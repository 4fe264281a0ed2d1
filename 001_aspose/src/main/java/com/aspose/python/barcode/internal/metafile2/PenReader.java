/*
 * Combines two brush element trees read through BrushReader2, left then right, tagged with the
 * penType given by the caller, which BrushReader2 sets from 0 to 4.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.ShapeCombination;

class PenReader
{
	private final int penType;
	
	public PenReader( int penType )
	{
		this.penType = penType;
	}
	
	public final ShapeCombination read( BinaryReader binaryReader )
	{
		final ShapeCombination result = new ShapeCombination();
		result.setLeft( BrushReader2.read( binaryReader ) );
		result.setRight( BrushReader2.read( binaryReader ) );
		result.setOperation( penType );
		return result;
	}
}
