/*
 * An invert adjustment carries no settings, so the block reports a data length of zero. writeData
 * only calls the inherited write and adds no bytes after it.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

/**
 * The invert adjustment of a layer ('nvrt'); it has no data.
 */
public class InvertResource extends AdjustmentResource {

    public static final int TYPE_ID = 0x6E767274; // 'nvrt'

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
        // Must stay zero as long as writeData adds no bytes of its own.
        return 0;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream);
    }
}
