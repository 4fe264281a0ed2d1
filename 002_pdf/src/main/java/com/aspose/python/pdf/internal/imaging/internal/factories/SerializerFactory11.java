package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockBasepointParameter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockBasepointParameter entity factory.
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
        // Each call returns a new BlockBasepointParameter, so no instance is shared between callers.
        return new BlockBasepointParameter();
    }
}
