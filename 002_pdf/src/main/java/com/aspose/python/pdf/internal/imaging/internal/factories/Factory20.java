package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockFlipGrip;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockFlipGrip object factory.
 */
public class Factory20 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new BlockFlipGrip, so no instance is shared between callers.
        return new BlockFlipGrip();
    }
}
