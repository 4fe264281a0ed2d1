/*
 * Reads 25 int32 values into a 5 by 5 grid row by row, so the first five values form rows[0].
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.RowSet;

public class MatrixRecordReader
{
	public static RowSet read( BinaryReader binaryReader )
	{
		final RowSet result = new RowSet();
		final int[][] rows = new int[ 5 ][];
		for ( int i = 0; i < 5; ++i )
		{
			final int[] colors = new int[ 5 ];
			for ( int j = 0; j < 5; ++j )
			{
				colors[ j ] = binaryReader.readInt32();
			}
			rows[ i ] = colors;
		}
		result.setRows( rows );
		return result;
	}
}
