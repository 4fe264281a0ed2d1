package com.aspose.python.barcode.internal.transform2;

import com.aspose.python.barcode.internal.memo.Computable;
import com.aspose.python.barcode.internal.arrays.Hashable;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Represents a two-dimensional Discrete Cosinus Transformation cell.
 */
class Cell extends Computable implements Hashable<Cell> {
    private final int row;

    private final int column;

    private final int hash;

    /**
     * Constructs a two-dimensional Discrete Cosinus Transformation cell.
     *
     * @param row Row of the cell in matrix
     * @param column Column of the cell in matrix
     */
    public Cell(int row, int column) {
        // The hash packs the row into the upper 16 bits and the column into the lower bits, so
        // cell (2, 3) gives 131075.
        this.row = row;
        this.column = column;
        this.hash = (row << 16) + column;
    }

    @Override
    public Double evaluate() {
        // Row or column zero gets the smaller factor: (0,0) gives about 0.125, (0,3) about 0.177
        // and (1,2) exactly 0.25.
        return 0.25 * normFactor(row) * normFactor(column);
    }

    /**
     * Hash of the cell coordinates.
     *
     * @return Integer hash of this cell
     */
    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object other) {
        return sameAs(NumberUtil.asType(other, Cell.class));
    }

    /**
     * Verifies if this object is referring to other object.
     *
     * @param other Object to compare to
     *
     * @return boolean True if cells are identical, false otherwise
     */
    public final boolean sameAs(Cell other) {
        if (TypeHelper.isSameReference(other, null)) {
            return false;
        }
        if (TypeHelper.isSameReference(this, other)) {
            return true;
        }
        // Because of the type check, a subclass instance is never equal to a plain Cell with the
        // same coordinates.
        if (TypeHelper.typeOf(this) != TypeHelper.typeOf(other)) {
            return false;
        }
        // Past the type check, equality rests on the packed hash alone.
        return this.hashCode() == other.hashCode();
    }

    private static double normFactor(int i) {
        return i == 0 ? 0.7071067811865475 : 1.0;
    }

}
