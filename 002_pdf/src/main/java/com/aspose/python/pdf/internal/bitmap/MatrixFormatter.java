/*
 * Converts 2D affine matrices between two Matrix2 forms and renders matrices, points and single
 * numbers as text built from each value's raw bytes rather than its decimal digits. toMatrixRecord
 * and fromMatrixRecord each build a new matrix from six components, and every formatter passes
 * each value through BitConverterHelper.getBytes and then ConvertHelper.bytesToString, joining
 * several values with ", ".
 */
package com.aspose.python.pdf.internal.bitmap;

import com.aspose.python.pdf.internal.util.ConvertHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class MatrixFormatter {
    public static Matrix2 toMatrixRecord(com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 m) {
        // The six components are copied into a new instance, so later changes to m do not reach
        // the result.
        return new Matrix2(m.getM11(), m.getM12(), m.getM21(),
                m.getM22(), m.getOffsetX(), m.getOffsetY());
    }

    public static com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 fromMatrixRecord(Matrix2 mr) {
        // Indices 0 to 5 feed the constructor in the same order toMatrixRecord uses (M11, M12,
        // M21, M22, OffsetX, OffsetY); an array shorter than six throws
        // ArrayIndexOutOfBoundsException.
        float[] data = mr.getElements();
        return new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(data[0], data[1],
                data[2], data[3], data[4], data[5]);
    }

    public static String formatMatrix(com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 m) {
        // Four is the byte length of a float, so the whole byte form of each component is turned
        // into text.
        int expValK = 4;
        return StringHelper.format("{0}, {1}, {2}, {3}, {4}, {5}",
                new Object[] {
                        ConvertHelper.bytesToString(BitConverterHelper.getBytes(m.getM11()), 0, expValK, true),
                        ConvertHelper.bytesToString(BitConverterHelper.getBytes(m.getM12()), 0, expValK, true),
                        ConvertHelper.bytesToString(BitConverterHelper.getBytes(m.getM21()), 0, expValK, true),
                        ConvertHelper.bytesToString(BitConverterHelper.getBytes(m.getM22()), 0, expValK, true),
                        ConvertHelper.bytesToString(BitConverterHelper.getBytes(m.getOffsetX()), 0, expValK, true),
                        ConvertHelper.bytesToString(BitConverterHelper.getBytes(m.getOffsetY()), 0, expValK, true),
                });
    }

    public static String formatPoint(PointF p) {
        int expValK = 4;
        return StringHelper.format("{0}, {1}", new Object[] {
                ConvertHelper.bytesToString(BitConverterHelper.getBytes(p.getX()), 0, expValK, true),
                ConvertHelper.bytesToString(BitConverterHelper.getBytes(p.getY()), 0, expValK, true),
        });
    }

    public static String formatFloat(float v) {
        return ConvertHelper.bytesToString(BitConverterHelper.getBytes(v), 0, 4, true);
    }

    public static String formatDouble(double v) {
        // Eight bytes, the length of a double, instead of the four used for floats.
        return ConvertHelper.bytesToString(BitConverterHelper.getBytes(v), 0, 8, true);
    }
}
