package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

/**
 * A layer block holding the settings of an adjustment layer ("8BIM" signature), with the raw bytes
 * the block was read from or created with.
 */
public abstract class AdjustmentResource extends PsdBlock {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] value) {
        data = value;
    }

    @Override
    public int getSignature() {
        return PsdBlock.SIGNATURE;
    }
}
