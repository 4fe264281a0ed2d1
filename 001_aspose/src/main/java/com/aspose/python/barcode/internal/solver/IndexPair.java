/*
 * Immutable row and column pair, which LookupTable.lookup unpacks into its two index arguments.
 */
package com.aspose.python.barcode.internal.solver;

class IndexPair {

    public final int row;
    public final int column;

    public IndexPair(int row, int column) {
        this.row = row;
        this.column = column;
    }

}
