package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The block that stands between the name and the layer id of a new layer ('lnsr', the layer name
 * source): its 4 data bytes hold the int the layer factories give it. A file's 'lnsr' block is
 * read back as a RawResource (RawResourceReader).
 */
public class IntBlock extends PsdBlock {

    public static final int TYPE_ID = 0x6C6E7372; // 'lnsr'

    private final int value;

    public IntBlock(int value) {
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
        return 4;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(ByteConverter.toBytes(this.value));
    }
}
