/*
 * Sets the canvas colour from a record cast to FlagRecord, passing the converted colour together
 * with the record's flag as an integer.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.converters.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.l69f.FlagRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetFlagOperator2 implements Handler {
    @Override
    public void handle(EmfPlusRecord record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        FlagRecord flagRecord = (FlagRecord) record;
        // The boolean flag is mapped to 1 when set and 0 when clear, because setColor takes an int
        // for it.
        int i = flagRecord.isFlagSet() ? 1 : 0;
        recordWriter.getCanvas().setColor(ColorConverter.convertColor(flagRecord.getColor()), i);
    }
}
