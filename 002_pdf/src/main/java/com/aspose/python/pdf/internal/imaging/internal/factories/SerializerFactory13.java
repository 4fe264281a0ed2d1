package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.blockgrips.BlockLinearGrip;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockLinearGrip entity factory.
 */
public class SerializerFactory13 implements SerializerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity2.
     */
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new BlockLinearGrip, so no instance is shared between callers.
        return new BlockLinearGrip();
    }
}
