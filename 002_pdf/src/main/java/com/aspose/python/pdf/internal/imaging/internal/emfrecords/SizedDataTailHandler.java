/*
 * Decodes a SetIcmProfileWBlock with the same layout as SetIcmProfileABlock: flags, name length
 * and data length as int32 values, then one byte array whose length is the sum of the two lengths.
 * Encoding writes no bytes and only sets ctx.state to 2.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

/**
 * Handler for SetIcmProfileWBlock.
 * Structure: 3 x int32 header, then data whose length is the sum of the second and third values.
 */
public class SizedDataTailHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        SetIcmProfileWBlock block = new SetIcmProfileWBlock(refBlock[0]);
        block.setFlags(reader.readInt32());
        block.setNameLength(reader.readInt32());
        block.setDataLength(reader.readInt32());

        // Example: lengths of 20 and 0 read 20 bytes. The bytes are kept raw, with no text
        // decoding.
        int dataLength = block.getNameLength() + block.getDataLength();
        // A total of zero or less skips the read entirely; nothing is rejected and decode returns
        // true.
        if (dataLength > 0) {
            block.setBytes(reader.readBytes(dataLength));
        }
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        ctx.state = 2;
    }
}
