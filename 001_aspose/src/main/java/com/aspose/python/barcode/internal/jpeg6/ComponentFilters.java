/*
 * Chooses one LineFilter per scan component by comparing the component's getDcTableId and
 * getAcTableId with the header's getOriginX and getTileWidth. The only accepted layouts are equal
 * values, half horizontally, or half in both directions.
 */
package com.aspose.python.barcode.internal.jpeg6;

import com.aspose.python.barcode.internal.exceptions.ExceptionMessage;
import com.aspose.python.barcode.internal.jpeg2.StreamFormatException;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg3.SymbolHeader;

/**
 * Line filters required for component unpacking in scan.
 */
public class ComponentFilters {
    /**
     * Indexed by position in the components array passed in, not by component id.
     */
    private final LineFilter[] filters;

    public ComponentFilters(int[] components, SymbolHeader info) {
        int horizontal = info.getOriginX();
        int vertical = info.getTileWidth();
        this.filters = new LineFilter[components.length];
        for (int i = 0; i < components.length; i++) {
            ComponentInfo symbol = info.getSymbols()[components[i]];
            // Masking with 0xFF reads the table ids as unsigned bytes before comparing.
            if ((symbol.getDcTableId() & 0xFF) == horizontal && (symbol.getAcTableId() & 0xFF) == vertical) {
                this.filters[i] = new IdentityLineFilter();
            } else if ((symbol.getDcTableId() & 0xFF) * 2 == horizontal && (symbol.getAcTableId() & 0xFF) == vertical) {
                this.filters[i] = new HalfLineFilter();
            } else if ((symbol.getDcTableId() & 0xFF) * 2 == horizontal && (symbol.getAcTableId() & 0xFF) * 2 == vertical) {
                this.filters[i] = new RowFilter();
            } else {
                // Any other ratio aborts construction with StreamFormatException.
                throw new StreamFormatException("Component configuration",
                        new ExceptionMessage("Jpeg component configuration not supported."));
            }
        }
    }

    /**
     * Takes the same position used in the constructor's components array.
     */
    public final LineFilter getFilter(int i) {
        return filters[i];
    }

}
