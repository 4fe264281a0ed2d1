package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * The smart object descriptor block 'SoLd': the smart object of a layer, linked or embedded with its placed-layer block. Its items are
 * ResourceDescriptor's.
 */
public class SmartObjectData extends ResourceDescriptor {
    public static final int TYPE_ID = 0x536F4C64; // 'SoLd'

    public SmartObjectData(Guid context, boolean custom, boolean hasComp) {
        super(context, custom, hasComp);
    }

    @Override
    public int getId() {
        return TYPE_ID;
    }
}
