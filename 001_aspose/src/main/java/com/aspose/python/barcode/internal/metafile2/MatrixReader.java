/*
 * Reads six floats into a Matrix; Java evaluates constructor arguments left to right, so they are
 * passed in stream order.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.graphics2.Matrix;

public class MatrixReader
{
	public static Matrix read( BinaryReader binaryReader )
	{
		return new Matrix( binaryReader.readFloat(), binaryReader.readFloat(), binaryReader.readFloat(), binaryReader.readFloat(), binaryReader.readFloat(), binaryReader.readFloat() );
	}
}
