/*
 * Sets the canvas rendering intent from a record cast to RenderingIntentRecord. The default case
 * and intent 5 both map to 4, and any other intent is passed through unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.emfplus3.RecordWriter;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.RenderingIntentRecord;
import com.aspose.python.pdf.internal.imaging.internal.handlers.Handler;

public class SetRenderingIntentOperator implements Handler {
    @Override
    public void handle(EmfPlusRecord record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        RenderingIntentRecord renderingIntentRecord = (RenderingIntentRecord) record;
        // Mode 5 is handled the same way as mode 4
        if (renderingIntentRecord.isDefault()) {
            // The default check comes first, so a default record sets 4 without its intent value
            // being read.
            recordWriter.getCanvas().setRenderingIntent(4);
        } else if (renderingIntentRecord.getIntent() == 5) {
            recordWriter.getCanvas().setRenderingIntent(4);
        } else {
            // Example: intent 2 reaches this branch and is set as 2, while intent 5 never reaches
            // it.
            recordWriter.getCanvas().setRenderingIntent(renderingIntentRecord.getIntent());
        }
    }
}
