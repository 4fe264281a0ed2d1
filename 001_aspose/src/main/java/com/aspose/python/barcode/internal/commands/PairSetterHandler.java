package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.MetafileContext;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.PointRecord;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.recording.Recorder;

/**
 * Moves the path builder to a coordinate pair.
 */
public class PairSetterHandler implements OpcodeHandler {

    /**
     * Expects a PointRecord; other record types throw ClassCastException.
     */
    @Override
    public void process(RecordBase record, Recorder recorder, MetafileContext metafile) throws MetafileException {
        PointRecord pointRecord = (PointRecord) record;
        // Coordinates go to moveTo exactly as read from the record, with no scaling or conversion
        // in this handler.
        recorder.getGraphics().getPathBuilder().moveTo(pointRecord.getX(), pointRecord.getY());
    }
}
