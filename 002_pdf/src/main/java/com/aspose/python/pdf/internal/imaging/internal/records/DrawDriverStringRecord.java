/*
 * Holds the decoded contents of a draw-driver-string record: the brush value, the option bits, the
 * matrix indicator, the glyph count, the glyph codes, their positions and an optional transform.
 * It stores values only. Nothing here checks that the count, the glyph array and the position
 * array agree, so code that reads or uses the record must keep them consistent.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * The EMF+ draw-driver-string record (0x4036): the brush value, the option flags, whether a matrix
 * follows, the glyph count, the glyphs, their positions (one only when option bit 2 is set) and the
 * matrix.
 */
public class DrawDriverStringRecord extends EmfPlusRecord {
    private int leadingValue;
    private int options;
    /**
     * Tells whether a matrix follows; the matrix field stays null until setMatrix is called.
     */
    private int matrixIndicator;
    private int count;
    private short[] shortValues;
    /**
     * May hold a single position instead of one for each glyph, as the class comment describes for
     * option bit 2.
     */
    private PointF[] points;
    private Matrix2 matrix;

    public DrawDriverStringRecord(EmfPlusRecord header) {
        super(header);
    }

    public int getLeadingValue() {
        return leadingValue;
    }

    public void setLeadingValue(int value) {
        this.leadingValue = value;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int value) {
        this.options = value;
    }

    public int getMatrixIndicator() {
        return matrixIndicator;
    }

    public void setMatrixIndicator(int value) {
        this.matrixIndicator = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public short[] getShortValues() {
        return shortValues;
    }

    public void setShortValues(short[] value) {
        this.shortValues = value;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] value) {
        this.points = value;
    }

    public Matrix2 getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix2 value) {
        this.matrix = value;
    }
}
