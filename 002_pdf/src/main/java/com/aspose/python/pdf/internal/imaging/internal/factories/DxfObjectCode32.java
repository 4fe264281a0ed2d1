package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockStretchAction;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * Each createSerializer call returns a new BlockStretchAction; nothing is cached here.
 */
public class DxfObjectCode32 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new BlockStretchAction();
    }
}
