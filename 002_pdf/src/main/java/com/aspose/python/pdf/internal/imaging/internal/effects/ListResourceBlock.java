/*
 * Holds a layer's sheet colour index as one short. It writes the index as 2 bytes followed by six
 * zero bytes, which matches the fixed 8-byte length it reports.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The sheet colour of a layer ('lclr'): a 2-byte colour index (0 none, 1 red, 2 orange...) in an
 * 8-byte payload.
 */
public class ListResourceBlock extends PsdBlock {

    public static final int TYPE_ID = 0x6C636C72; // 'lclr'

    private short value;

    public ListResourceBlock() {
    }

    public ListResourceBlock(short value) {
        this.value = value;
    }

    public ListResourceBlock(byte[] data) {
        // Data shorter than 2 bytes gives index 0. Only the first two bytes are read; any further
        // bytes are ignored.
        this(data.length >= 2 ? ByteConverter.readShort(data, 0) : 0);
    }

    public short getValue() {
        return this.value;
    }

    public void setValue(short value) {
        this.value = value;
    }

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
        // Fixed at 8 bytes: 2 for the index plus 6 of padding that writeData emits.
        return 8;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(ByteConverter.toBytes(this.value));
        // These six zeros bring the payload up to the declared 8 bytes, so this line and
        // getDataLength must change together.
        stream.write(new byte[6]);
    }
}
