/*
 * Handles records that carry nothing needed: decode jumps the stream past the body and encode
 * drops the record from output.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;

public class PaddingRecordHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] recordHolder, BinaryReader reader, ReadContext ctx) {
        boolean ok = true;
        // The size in the holder covers the whole record including its header; for example, size
        // 16 skips 8 body bytes.
        int size = recordHolder[0].getSize();
        // skip the record body behind the 8-byte header
        int length = size - 8;
        reader.getBaseStream().setPosition(reader.getBaseStream().getPosition() + length);
        // Decode reports success in every case and leaves the holder's block unchanged.
        return ok;
    }

    @Override
    public void encode(ImageBlock record, BinaryWriter writer, WriteContext ctx) {
        // Sets ctx.state to 2 (leave the record out) and writes nothing.
        ctx.state = 2;
    }
}
