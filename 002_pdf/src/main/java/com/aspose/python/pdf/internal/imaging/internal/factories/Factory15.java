package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockLinearGrip;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockLinearGrip object factory.
 */
public class Factory15 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new BlockLinearGrip, so no instance is shared between callers.
        return new BlockLinearGrip();
    }
}
