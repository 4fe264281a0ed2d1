/*
 * Forwards the two values of a record cast to LineDashRecord, plus its flag as 1 or 0, to the
 * canvas's line-dash setter. The arguments go in the order first value, second value, flag.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.LineDashRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetLineDashOperator implements Handler {
    @Override
    public void handle(EmfPlusRecord record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        LineDashRecord lineDashRecord = (LineDashRecord) record;
        // A set flag is passed as 1 and a clear flag as 0.
        int i = lineDashRecord.isFlagSet() ? 1 : 0;
        recordWriter.getCanvas().setLineDash(lineDashRecord.getFirstValue(), lineDashRecord.getSecondValue(), i);
    }
}
