/*
 * Maps each frame component id to a Reducer2D, chosen by how its getDcTableId and getAcTableId
 * compare with the given horizontal and vertical values; the first unsupported ratio throws
 * StreamFormatException. getReducer then looks the reducer up by id.
 */
package com.aspose.python.barcode.internal.jpeg6;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ExceptionMessage;
import com.aspose.python.barcode.internal.jpeg2.StreamFormatException;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;

/**
 * Reductors required for component unpacking in scan.
 */
class ComponentTable {
    private final int horizontal;

    private final HashDictionary<Integer, Reducer2D> filters;

    private final int vertical;

    public ComponentTable(ComponentInfo[] symbols, int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;

        this.filters = new HashDictionary<Integer, Reducer2D> ();

        // Every symbol passed in gets an entry, whether or not a given scan uses it.
        for (ComponentInfo c : symbols) {
            if ((c.getDcTableId() & 0xFF) == horizontal && (c.getAcTableId() & 0xFF) == this.vertical) {
                // Keys are component ids read as unsigned bytes, so callers must pass ids in
                // 0..255.
                this.filters.set((c.getComponentId() & 0xFF), new IdentityDownsampler());
            } else if ((c.getDcTableId() & 0xFF) * 2 == horizontal && (c.getAcTableId() & 0xFF) == this.vertical) {
                this.filters.set((c.getComponentId() & 0xFF), new AverageReducer());
            } else if ((c.getDcTableId() & 0xFF) * 2 == horizontal && (c.getAcTableId() & 0xFF) * 2 == this.vertical) {
                // Half in both directions uses AverageDownsampler, while half only horizontally
                // uses AverageReducer.
                this.filters.set((c.getComponentId() & 0xFF), new AverageDownsampler());
            } else {
                throw new StreamFormatException("Component configuration",
                        new ExceptionMessage("Jpeg component configuration not supported."));
            }
        }
    }

    public final Reducer2D getReducer(int componentId) {
        return this.filters.get(componentId);
    }

}
