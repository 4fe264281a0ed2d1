package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.subents.AssocPersSubentManager;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 *  AssocPersSubentManager entity factory.
 */
public class SerializerFactory141 implements SerializerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity2.
     */
    @Override
    public final CadEntity2 createSerializer()
    {
        // Each call returns a new AssocPersSubentManager, so no instance is shared between callers.
        return new AssocPersSubentManager();
    }
}
