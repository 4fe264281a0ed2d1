package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.blockentities.BlockBasepointParameter;

/**
 * Each createSerializer call returns a new BlockBasepointParameter; nothing is cached here.
 */
public class DxfObjectCode32 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new BlockBasepointParameter();
    }
}
