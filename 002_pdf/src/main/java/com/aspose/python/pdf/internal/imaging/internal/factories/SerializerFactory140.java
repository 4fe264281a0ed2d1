/*
 * Implements SerializerSource by returning a new AssocAction from each createSerializer call, so
 * callers never share an instance and the factory keeps no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AssocAction;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

/**
 * AssocAction entity factory.
 */
public class SerializerFactory140 implements SerializerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity2.
     */
    @Override
    public final CadEntity2 createSerializer()
    {
        return new AssocAction();
    }
}
