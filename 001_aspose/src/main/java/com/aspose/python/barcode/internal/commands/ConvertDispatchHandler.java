/*
 * Clears the surface with a value derived from the record's count. The count goes through
 * AttributeConverter.convertWrapMode, and clear receives the result.
 */
package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.AttributeConverter;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.CountParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Converts wrap mode value and writes to graphics.
 */
public class ConvertDispatchHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        CountParams cp = (CountParams) record;
        int level = cp.getCount();
        // The count is not masked, so its full int range reaches the converter, and
        // convertWrapMode alone decides what any value maps to.
        recorder.getSurface().clear(AttributeConverter.convertWrapMode(level));
    }
}
