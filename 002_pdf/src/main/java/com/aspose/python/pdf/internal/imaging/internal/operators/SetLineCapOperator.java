/*
 * Passes the value and flag of a record cast to TwoFieldRecord to the canvas's line-cap setter.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.TwoFieldRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetLineCapOperator implements Handler {
    @Override
    public void handle(EmfPlusRecord record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        TwoFieldRecord twoFieldRecord = (TwoFieldRecord) record;
        // The flag becomes 1 or 0 so it can be passed as the int second argument.
        int i = twoFieldRecord.isFlagSet() ? 1 : 0;
        recordWriter.getCanvas().setLineCap(twoFieldRecord.getValue(), i);
    }
}
