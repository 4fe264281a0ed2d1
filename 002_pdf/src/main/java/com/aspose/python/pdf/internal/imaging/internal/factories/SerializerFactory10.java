package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.blockgrips.BlockFlipGrip;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockFlipGrip entity factory.
 */
public class SerializerFactory10 implements SerializerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity2.
     */
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new BlockFlipGrip, so no instance is shared between callers.
        return new BlockFlipGrip();
    }
}
