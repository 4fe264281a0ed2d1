package com.aspose.python.pdf.internal.imaging.internal.layers2;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class MatrixTransform2Test {
    @Test
    void resizeDividesTheXEntriesByTheXFactorAndTheYEntriesByTheYFactor() {
        // The matrix is xx, xy, yx, yy, tx, ty: xx, yx and tx belong to x.
        MatrixTransform2 transform = new MatrixTransform2(100, 100);
        transform.setBaseMatrix(new double[]{1, 0, 0, 1, 10, 20});
        transform.resizeByFactor(2, 4, 0);
        assertArrayEquals(new double[]{0.5, 0, 0, 0.25, 5, 5}, transform.getMatrix(), 1e-9);
    }
}
