/*
 * Sets the surface's rendering origin to a point built from the record's minimum and maximum.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.RangeRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Sets a coordinate pair from record.
 */
public class PairObjectHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        RangeRecord rr = (RangeRecord) record;
        int x = rr.getMinimum();
        int y = rr.getMaximum();
        // The minimum becomes X and the maximum becomes Y, both ints taken as read: a minimum of 3
        // and a maximum of 7 set the origin to (3, 7). Nothing checks that the minimum is smaller.
        recorder.getSurface().setRenderingOrigin(new IntPoint(x, y));
    }
}
