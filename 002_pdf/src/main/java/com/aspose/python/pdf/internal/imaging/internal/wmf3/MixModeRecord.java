/*
 * Value record with type code 0x0415. Its render combines the device context's clip using the
 * stored value with mode argument 4, then runs the base render.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.records.ValueRecordBase;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class MixModeRecord extends ValueRecordBase {

    @Override
    public int getRecordType() {
        return 0x0415;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // This class differs from StretchModeRecord only in this mode argument (4 here, 1 there)
        // and in its type code.
        context.combineClip(this.value, 4);
        super.render(context, metafile, recordNumber);
    }
}
