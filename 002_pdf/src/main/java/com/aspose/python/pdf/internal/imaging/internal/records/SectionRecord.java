/*
 * Holds one Matrix2 for an EMF+ record built from a parsed header; the constructor only passes the
 * header up, so the matrix stays null until setMatrix is called.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * The EMF+ set-world-transform record (0x402A): the matrix.
 */
public class SectionRecord extends EmfPlusRecord {
    private Matrix2 matrix;

    public SectionRecord(EmfPlusRecord header) {
        super(header);
    }

    public Matrix2 getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix2 value) {
        this.matrix = value;
    }
}
