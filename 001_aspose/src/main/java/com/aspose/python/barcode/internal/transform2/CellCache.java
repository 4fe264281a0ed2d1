package com.aspose.python.barcode.internal.transform2;

import com.aspose.python.barcode.internal.memo.MemoizedFunction;

/**
 * Lazy evaluation of constant values for two-dimensional Discrete Cosinus Transformation cells.
 */
class CellCache extends MemoizedFunction {
    /**
     * Retrieves precached weight of the cell with concrete coordinates.
     *
     * @param row Row of the cell in matrix
     * @param column Column of the cell in matrix
     *
     * @return double Constant weight of the selected cell
     */
    public final double weight(int row, int column) {
        // Each call builds a fresh key, and equality by coordinates makes repeated coordinates
        // reuse the cached weight.
        return this.getValue(new Cell(row, column));
    }

}
