/*
 * When played, selects the graphics object stored at the table index held in value, such as a pen,
 * brush or region added by the other object records, then runs the base play behaviour.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.records2.ShortRecord;

public final class IndexSetRecord extends ShortRecord {
    public IndexSetRecord() {
    }

    public IndexSetRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 0x012D;
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int objectIndex) throws BarcodeRuntimeException {
        g.selectObject(value);
        super.play(g, metafile, objectIndex);
    }
}
