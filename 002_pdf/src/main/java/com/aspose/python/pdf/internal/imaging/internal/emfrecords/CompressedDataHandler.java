package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;

/**
 * Handler for NamedEscapeBlock — reads three int32 values, a text of the given length
 * and a data block of the given length.
 */
public class CompressedDataHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        NamedEscapeBlock block = new NamedEscapeBlock(refBlock[0]);
        block.setEscapeFunction(reader.readInt32());
        block.setDriverNameLength(reader.readInt32());
        block.setDataLength(reader.readInt32());

        byte[] data = reader.readBytes(block.getDriverNameLength());
        block.setDriverName(com.aspose.python.pdf.internal.encoding.CodePageEncoding.getUnicode().decode(data, 0, data.length));
        block.setData(reader.readBytes(block.getDataLength()));

        refBlock[0] = block;
        return true;
    }
}
