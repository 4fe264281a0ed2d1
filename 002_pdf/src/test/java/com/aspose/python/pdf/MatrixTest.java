/*
 * Checks that unTransform, given the point transform moved, returns the original point within
 * 1e-9, using a matrix with rotation, shear and a nonzero translation.
 */
package com.aspose.python.pdf;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** unTransform undoes transform, translation included. */
public class MatrixTest {
    @Test
    void unTransformGivesBackThePointThatTransformMoved() {
        Matrix m = new Matrix(2, 1, -1, 3, 40, -25);
        double[] x = new double[1];
        double[] y = new double[1];
        m.transform(7, 11, x, y);
        double[] bx = new double[1];
        double[] by = new double[1];
        m.unTransform(x[0], y[0], bx, by);
        assertEquals(7, bx[0], 1e-9);
        assertEquals(11, by[0], 1e-9);
    }
}
