/*
 * Implements SerializerSource by returning a new ModelDocViewStyle from each createSerializer
 * call, so callers never share an instance and the factory itself keeps no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ModelDocViewStyle;

/**
 * ModelDocViewStyle entity factory.
 */
public class SerializerFactory127 implements SerializerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity2.
     */
    @Override
    public final CadEntity2 createSerializer()
    {
        return new ModelDocViewStyle();
    }
}
