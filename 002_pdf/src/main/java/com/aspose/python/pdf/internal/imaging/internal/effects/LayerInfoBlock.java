package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

/**
 * The document's patterns ('Patt', in the additional information after the layers), which pattern
 * fills and pattern overlay effects of the layers refer to. The data is kept as read and written
 * back unchanged.
 */
public class LayerInfoBlock extends PsdBlock {

    public static final int TYPE_ID = 0x50617474; // 'Patt'

    private byte[] data;

    public LayerInfoBlock(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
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
        return this.data.length;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
        stream.write(this.data);
    }
}
