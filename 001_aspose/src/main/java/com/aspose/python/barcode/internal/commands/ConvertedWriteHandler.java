package com.aspose.python.barcode.internal.commands;

import com.aspose.python.barcode.internal.emfplus.AttributeConverter;
import com.aspose.python.barcode.internal.exceptions.MetafileException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.dispatch.OpcodeHandler;
import com.aspose.python.barcode.internal.params.FillParams;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.emf.EmfRecorder;

/**
 * Passes a converted world transform to the recorder.
 */
public class ConvertedWriteHandler implements OpcodeHandler {

    @Override
    public void process(RecordBase record, EmfRecorder recorder, Metafile metafile) throws MetafileException {
        FillParams fd = (FillParams) record;
        // The record's matrix is converted first; the recorder receives only the converted matrix,
        // never the record's own.
        recorder.renderWith(AttributeConverter.convertImageInfo(fd.getBrush()));
    }
}
