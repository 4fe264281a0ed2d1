/*
 * When played, calls clearSlot on the graphics object-table index held in value, the counterpart
 * of the addSlot calls made by the other object records, then runs the base play behaviour.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.records2.ShortRecord;

public final class ObjectIndexRecord extends ShortRecord {
    @Override
    public int getType() {
        return 0x01F0;
    }

    public ObjectIndexRecord() {
    }

    public ObjectIndexRecord(int value) {
        super(value);
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int objectIndex) throws BarcodeRuntimeException {
        g.clearSlot(value);
        super.play(g, metafile, objectIndex);
    }
}
