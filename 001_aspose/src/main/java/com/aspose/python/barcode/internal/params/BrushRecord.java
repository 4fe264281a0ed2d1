package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Brush;

/**
 * Brush parameters. Solid is read from bit 13 of the flags word and has no setter here.
 */
public class BrushRecord extends ElementBase {

    private Brush brush;

    public BrushRecord(RecordBase record) {
        super(record);
    }

    public final boolean isSolid() {
        return this.isFlagSet(13);
    }

    public final Brush getBrush() {
        return this.brush;
    }

    public final void setBrush(Brush brush) {
        this.brush = brush;
    }
}
