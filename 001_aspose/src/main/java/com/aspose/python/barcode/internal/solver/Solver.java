/*
 * Batch contract: solve one output index across a list of input vectors.
 */
package com.aspose.python.barcode.internal.solver;

import com.aspose.python.barcode.internal.collections2.GenericList2;

interface Solver {
    public double[] solve(GenericList2<double[]> x, int value);
}
