package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * The smart object descriptor block 'SoLE': the embedded smart object of a layer, which stands without a placed-layer block. Its items are
 * ResourceDescriptor's.
 */
public class BinaryResourceData extends ResourceDescriptor {
    public static final int TYPE_ID = 0x536F4C45; // 'SoLE'

    public BinaryResourceData(Guid context, boolean custom, boolean hasComp) {
        super(context, custom, hasComp);
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }
}
