/*
 * Four-short record with type code 0x0410 whose render passes wordD, wordC, wordB, wordA to the
 * device context's scaleViewport, then runs the base render.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class RectRecord extends QuadShortRecord {

    public RectRecord() {
    }

    protected RectRecord(short wordA, short wordB, short wordC, short wordD) {
        super(wordA, wordB, wordC, wordD);
    }

    @Override
    public int getRecordType() {
        return 0x0410;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // With the reversing constructor, this hands scaleViewport the constructor arguments in
        // their original order. After readFrom, it hands them over in the reverse of their byte
        // order.
        context.scaleViewport(this.wordD, this.wordC, this.wordB, this.wordA);
        super.render(context, metafile, recordNumber);
    }
}
