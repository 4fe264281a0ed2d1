/*
 * Serializes a Matrix2 as six floats in the order M11, M12, M21, M22, M31, M32.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;

public final class MatrixCodec
{
    private MatrixCodec()
    {
    }

    /**
     * The six reads happen left to right, so the constructor gets the floats in stream order, and
     * writeMatrix must keep the same element order for a round trip.
     */
    public static Matrix2 readMatrix(BinaryReader reader)
    {
        return new Matrix2(reader.readFloat(), reader.readFloat(),
                reader.readFloat(), reader.readFloat(),
                reader.readFloat(), reader.readFloat());
    }

    /**
     * Writes exactly six values with no prefix.
     */
    public static void writeMatrix(final Matrix2 matrix, BinaryWriter writer)
    {
        writer.write(matrix.getM11());
        writer.write(matrix.getM12());
        writer.write(matrix.getM21());
        writer.write(matrix.getM22());
        writer.write(matrix.getM31());
        writer.write(matrix.getM32());
    }

}
