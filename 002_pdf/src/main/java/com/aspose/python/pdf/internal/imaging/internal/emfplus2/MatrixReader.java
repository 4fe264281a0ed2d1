/*
 * Reads six consecutive floats as the arguments of a new AffineMatrix; Java evaluates arguments
 * left to right, so the floats land in stream order. ChunkReader uses this for its optional
 * matrix.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.AffineMatrix;

public class MatrixReader {

    public static AffineMatrix read (BinaryReader reader) {
        return new AffineMatrix(reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat());
    }
}
