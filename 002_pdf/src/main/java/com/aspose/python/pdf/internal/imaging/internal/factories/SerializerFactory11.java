package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.blockgrips.BlockFlipParameter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockFlipParameter entity factory.
 */
public class SerializerFactory11 implements SerializerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity2.
     */
    @Override
    public final CadEntity2 createSerializer() {
        // Each call returns a new BlockFlipParameter, so no instance is shared between callers.
        return new BlockFlipParameter();
    }
}
