package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;

/**
 * Factory of CadEntity instances.
 */
public interface HandlerSource
{

    /**
     * Creates a new CadEntity instance.
     *
     * @return CadEntity.
     */
    public CadEntity createHandler();
}
