/*
 * Reads a count-prefixed list of unsigned 16-bit values into a ByteBuffer2, then files the
 * buffer's values in the context's buffer table. The body form and a tag-1 section use the same
 * layout, and other tags leave the buffer unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.handlers;

import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.AbstractPropertyHandler;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;

public class ByteBufferHandler extends AbstractPropertyHandler implements FrameSource<ByteBuffer2> {

    @Override
    public final void readBody(OperatorContext context, ByteBuffer2 buffer) {
        readBuffer(context, buffer);
    }

    @Override
    public final void readSection(OperatorContext context, ByteBuffer2 buffer, byte b, int i) {
        if (b == 1) {
            readBuffer(context, buffer);
        }
    }

    @Override
    public final void readIndexed(OperatorContext context, ByteBuffer2 buffer, int i) {
        // Only the index's low 16 bits form the key, so 65541 and 5 collide.
        context.getTables().getBufferTable().put(i & 0xffff, buffer.getValues());
    }

    private void readBuffer(OperatorContext context, ByteBuffer2 buffer) {
        DataReader reader = context.getReader();
        int[] count = new int[1];
        count[0] = reader.readUInt16();
        // Each entry is two bytes, so the count is capped at remaining bytes / 2; for example,
        // count 10 with 8 bytes left reads 4 entries.
        clampCount(context, count, 2);
        for (int i = 0; (i & 0xffff) < (count[0] & 0xffff); i++) {
            buffer.append(reader.readUInt16() & 0xffff);
        }
    }

}
