/*
 * Writes a layer block that holds nothing but a zero count: the header written by write, then four
 * zero bytes, matching the data length of 4.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

/**
 * The metadata setting of a layer ('shmd') holding no items: a count of zero.
 */
public class EmptyRecordBlock extends PsdBlock {

    public static final int TYPE_ID = 0x73686D64; // 'shmd'

    @Override
    public int getSignature() {
        return PsdBlock.SIGNATURE;
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }

    @Override
    public int getDataLength() {
        return 4;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        // Four zero bytes are the item count of 0; writing any other size would disagree with
        // getDataLength.
        stream.write(new byte[4]);
    }
}
