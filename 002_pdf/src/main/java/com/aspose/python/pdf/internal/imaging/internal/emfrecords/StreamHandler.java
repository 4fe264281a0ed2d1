/*
 * Handles a record with no payload. decode only replaces the generic block in blocks[0] with a
 * SaveDcBlock, without reading from the stream, and always returns true.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

public class StreamHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader binaryReader, ReadContext context) {
        // Nothing is read, so the stream position is left exactly where the caller put it.
        blocks[0] = new SaveDcBlock(blocks[0]);
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext context) {
        // record carries no payload
    }
}
