/*
 * Moves the surface's clip by the record's X and Y through translateClip.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.PointRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Moves the path builder to a coordinate pair.
 */
public class PairSetterHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        PointRecord pointRecord = (PointRecord) record;
        // Both coordinates are forwarded without masking or conversion, so a point of (10, -5) is
        // passed as 10 and -5. A point of (0, 0) still results in the call.
        recorder.getSurface().translateClip(pointRecord.getX(), pointRecord.getY());
    }
}
