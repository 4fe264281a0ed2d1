/*
 * Implements HandlerSource by constructing a new TextStyleEntity on each createHandler call, so
 * each caller receives its own CadEntity and the factory keeps no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.symbols.TextStyleEntity;

/**
 * TextStyleEntity entity factory.
 */
public class HandlerFactory107 implements HandlerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity.
     */
    @Override
    public final CadEntity createHandler()
    {
        return new TextStyleEntity();
    }
}
