/*
 * Lazily builds and caches one Term per unordered index pair, keyed by a string, and reports the
 * row and column counts that ChainSolver uses as sizes.
 */
package com.aspose.python.barcode.internal.solver;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections3.MapWrapper;
import com.aspose.python.barcode.internal.vectors.DefaultVectorOps;

public class LookupTable {

    private int rows;
    private int columns;
    public MapWrapper<String, Term> cache = new MapWrapper<>();

    public LookupTable(int rows, int columns, MapWrapper<String, Term> cache) {
        this.rows = rows;
        this.columns = columns;
        this.cache = cache;
    }

    public int getRows() {
        return rows;
    }

    void setRows(int rows) {
        this.rows = rows;
    }

    public int getColumns() {
        return columns;
    }

    void setColumns(int columns) {
        this.columns = columns;
    }

    public Term lookup(IndexPair index) {
        return lookup(index.row, index.column);
    }

    /**
     * The two indices are put smallest first before formatting, so lookup(3, 1) and lookup(1, 3)
     * both use key "13" and share one Term.
     */
    public Term lookup(int i, int j) {
        String key;

        // note that values which are symmetrical (diagonally) are the same (e.g. X1,Y2 = X2,Y1)
        if (i < j)
            key = StringHelper.format("{0}{1}", new Object[]{i, j});
        else
            key = StringHelper.format("{0}{1}", new Object[]{j, i});

        // A missing Term is created with zero offset and scale and a zero input vector of length
        // rows, then stored, so later lookups return the same object.
        if (!cache.containsKey(key)) {
            Term t = new Term();
            t.setFunction(new DefaultVectorOps());
            t.setInput(new double[getRows()]);
            cache.put(key, t);
        }

        return cache.get(key);
    }

}
