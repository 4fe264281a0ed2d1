/*
 * Decodes a record into an InvertRgnBlock: a bounds rectangle, a 4-byte data size, then that many
 * raw bytes. No encode is defined.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

public class ByteArrayRecord extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        final InvertRgnBlock result = new InvertRgnBlock(blocks[0]);
        result.setBounds(RectangleSerializer.readRectangle(reader));
        result.setDataSize(reader.readInt32());
        // The size must lie between 0 and the record size, so for example 60 in a 40-byte record
        // throws before any bytes are read.
        if (result.getDataSize() < 0 || result.getDataSize() > blocks[0].getSize()) {
            throw new ArgumentException("Data size does not fit into the record.");
        }
        result.setData(reader.readBytes(result.getDataSize()));
        blocks[0] = result;
        return true;
    }
}
