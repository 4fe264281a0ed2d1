/*
 * Value record with type code 0x0416 whose render combines the device context's clip using the
 * stored value with mode argument 1, then runs the base render.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.records.ValueRecordBase;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class StretchModeRecord extends ValueRecordBase {

    @Override
    public int getRecordType() {
        return 0x0416;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // MixModeRecord makes the same call with mode argument 4.
        context.combineClip(this.value, 1);
        super.render(context, metafile, recordNumber);
    }
}
