package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

/**
 * Whether the layer's blend mode applies to the clipped layers as a group ('clbl'): one boolean byte and three bytes of padding.
 */
public class FlagBlock extends PsdBlock {

    public static final int TYPE_ID = 0x636C626C; // 'clbl'

    private boolean value;

    public FlagBlock(boolean value) {
        this.value = value;
    }

    public FlagBlock(byte[] data) {
        this(data.length > 0 && data[0] != 0);
    }

    public boolean getValue() {
        return this.value;
    }

    public void setValue(boolean value) {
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
        stream.write(new byte[] { (byte) (this.value ? 1 : 0), 0, 0, 0 });
    }
}
