package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;

/**
 * Brush2 entity factory.
 */
public class HandlerFactory133 implements HandlerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity.
     */
    @Override
    public final CadEntity createHandler()
    {
        // Each call returns a new Brush2, so no instance is shared between callers.
        return new Brush2();
    }
}
