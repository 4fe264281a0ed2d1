/*
 * When played, fetches the region stored in the graphics object table at the index held in value
 * and makes it the clip region, then runs the base play behaviour.
 */
package com.aspose.python.barcode.internal.objectrecords;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.records2.ShortRecord;

public final class IndexLookupRecord extends ShortRecord {
    public IndexLookupRecord() {
    }

    public IndexLookupRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 0x012C;
    }

    @Override
    public void play(GraphicsBase g, Metafile metafile, int objectIndex) throws BarcodeRuntimeException {
        // value is an object-table index, for example one that ObjectRecord.play filled with a
        // region.
        g.setClipRegion(g.getRegionSlot(value));
        super.play(g, metafile, objectIndex);
    }
}
