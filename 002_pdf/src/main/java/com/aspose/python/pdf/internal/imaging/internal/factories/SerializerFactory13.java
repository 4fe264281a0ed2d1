package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipAction;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockFlipAction entity factory.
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
        // Each call returns a new BlockFlipAction, so no instance is shared between callers.
        return new BlockFlipAction();
    }
}
