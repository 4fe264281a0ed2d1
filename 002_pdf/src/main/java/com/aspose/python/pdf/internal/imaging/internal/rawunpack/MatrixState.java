/*
 * Mutable holder pairing an integer kind with a 4×4 float matrix and a 4×3 offset array. Getters
 * return the stored arrays, so edits made through them change this state.
 */
package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

public class MatrixState {
    private int kind;
    private float[][] matrix;
    private float[][] offsets;

    /**
     * Both arrays start filled with zeros.
     */
    public MatrixState() {
        matrix = new float[4][4];
        offsets = new float[4][3];
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public float[][] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[][] matrix) {
        this.matrix = matrix;
    }

    public float[][] getOffsets() {
        return offsets;
    }

    public void setOffsets(float[][] offsets) {
        this.offsets = offsets;
    }
}
