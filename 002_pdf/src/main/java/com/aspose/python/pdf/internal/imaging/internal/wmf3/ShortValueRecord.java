/*
 * Record with type code 0x0127 that holds one short, read from and written to two bytes with
 * ByteCodec. This is the same layout ShortBaseRecord uses, though this class extends RecordBase
 * directly. Render passes the short to the device context's restoreState, then runs the base
 * render.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import java.io.IOException;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.metafile3.Metafile;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordBase;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public final class ShortValueRecord extends RecordBase {
    /**
     * The value starts at 0 because the only constructor takes no argument; it is set by readFrom
     * or by package code.
     */
    short value;

    public ShortValueRecord() {
    }

    @Override
    public void readFrom(byte[] data, int offset, int length) throws FormatException2, IOException {
        value = ByteCodec.readShort(data, offset);
    }

    @Override
    public int getRecordType() {
        return 0x0127;
    }

    @Override
    public int getDataSize() {
        return 2;
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        ByteCodec.writeShort(buffer, offset, this.value);
        // Returns the offset past the two written bytes, in step with getDataSize.
        return offset + 2;
    }

    @Override
    public void render(DeviceContext context, Metafile metafile, int recordNumber) throws FormatException2 {
        // The stored short is the only argument restoreState receives, so its meaning is fixed by
        // the device context.
        context.restoreState(this.value);
        super.render(context, metafile, recordNumber);
    }
}
