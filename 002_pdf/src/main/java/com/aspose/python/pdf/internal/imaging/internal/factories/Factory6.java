package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockVisibilityParameter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockVisibilityParameter object factory.
 */
public class Factory6 implements SerializerSource
{
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new BlockVisibilityParameter, so no instance is shared between callers.
        return new BlockVisibilityParameter();
    }
}
