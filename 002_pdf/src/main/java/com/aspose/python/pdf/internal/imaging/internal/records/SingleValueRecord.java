package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * The EMF+ multiply-world-transform record (0x402C): the matrix; bit 13 of the flags orders it
 * after the current one.
 */
public class SingleValueRecord extends EmfPlusRecord {
    private Matrix2 matrix;

    public SingleValueRecord(EmfPlusRecord header) {
        super(header);
    }

    public Matrix2 getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix2 value) {
        this.matrix = value;
    }
}
