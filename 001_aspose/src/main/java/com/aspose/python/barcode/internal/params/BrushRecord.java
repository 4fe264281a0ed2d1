/*
 * Carries a Matrix, set after construction, and reports bit 13 of the flag word as the solid
 * setting.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.graphics2.Matrix;

public class BrushRecord extends ElementBase {

    private Matrix brush;

    public BrushRecord(RecordBase record) {
        super(record);
    }

    public final boolean isSolid() {
        return this.isFlagSet(13);
    }

    public final Matrix getBrush() {
        return this.brush;
    }

    public final void setBrush(Matrix brush) {
        this.brush = brush;
    }
}
