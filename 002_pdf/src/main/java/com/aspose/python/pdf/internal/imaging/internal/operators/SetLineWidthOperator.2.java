package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.ValueRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetLineWidthOperator implements Handler {
    @Override
    public void handle(EmfPlusRecord record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        recordWriter.setLineWidth(((ValueRecord) record).getValue());
    }
}
