package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * Factory of CadEntity2 instances.
 */
public interface SerializerSource
{

    /**
     * Creates a new CadEntity2 instance.
     *
     * @return CadEntity2.
     */
    public CadEntity2 createSerializer();
}
