package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dynamicblocks.BlockRotationAction;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockRotationAction entity factory.
 */
public class SerializerFactory12 implements SerializerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity2.
     */
    @Override
    public final CadEntity2 createSerializer() {
        // Each call returns a new BlockRotationAction, so no instance is shared between callers.
        return new BlockRotationAction();
    }
}
