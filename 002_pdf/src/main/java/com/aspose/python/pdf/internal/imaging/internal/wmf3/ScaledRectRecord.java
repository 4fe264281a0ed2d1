/*
 * Four-short record with type code 0x0412 whose render passes wordD, wordC, wordB, wordA to the
 * device context's scaleWindow, then runs the base render.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class ScaledRectRecord extends QuadShortRecord {

    public ScaledRectRecord() {
    }

    public ScaledRectRecord(float scaleX, float scaleY) {
        // For scaleX 1.5 and scaleY 0.25 the arguments are 150, 100, 25, 100; render hands them
        // back in that order to scaleWindow. The cast drops any fraction, and scales above 327.67
        // do not fit in a short.
        super((short) (scaleX * 100), (short) 100, (short) (scaleY * 100), (short) 100);
    }

    @Override
    public int getRecordType() {
        return 0x0412;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        context.scaleWindow(this.wordD, this.wordC, this.wordB, this.wordA);
        super.render(context, metafile, recordNumber);
    }
}
