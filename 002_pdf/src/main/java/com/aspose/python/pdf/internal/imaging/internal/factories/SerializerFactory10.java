package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockAlignmentGrip;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockAlignmentGrip entity factory.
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
        // Each call returns a new BlockAlignmentGrip, so no instance is shared between callers.
        return new BlockAlignmentGrip();
    }
}
