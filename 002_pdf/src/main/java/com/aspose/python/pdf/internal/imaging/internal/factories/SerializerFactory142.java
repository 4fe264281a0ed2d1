/*
 * Implements SerializerSource by returning a new BlockRepresentationData from each
 * createSerializer call, so callers never share an instance and the factory itself keeps no state
 * of its own.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.BlockRepresentationData;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * BlockRepresentationData entity factory.
 */
public class SerializerFactory142 implements SerializerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity2.
     */
    @Override
    public final CadEntity2 createSerializer()
    {
        return new BlockRepresentationData();
    }
}
