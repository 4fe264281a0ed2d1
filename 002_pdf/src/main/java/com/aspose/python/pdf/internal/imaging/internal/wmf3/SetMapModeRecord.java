/*
 * Short-valued record with type code 0x0108 whose render passes the stored short to the device
 * context's setCharacterSpacing before the base render.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

/**
 * The class has only the implicit constructor, so the value starts at 0 and is set by readFrom or
 * by package code.
 */
public final class SetMapModeRecord extends ShortBaseRecord {

    @Override
    public int getRecordType() {
        return 0x0108;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        context.setCharacterSpacing(this.value);
        super.render(context, metafile, recordNumber);
    }
}
