/*
 * Implements HandlerSource by returning a new RasterImageBase from each createHandler call, so
 * callers never share an instance and the factory itself holds no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.cadentities.RasterImageBase;

/**
 * RasterImageBase entity factory.
 */
public class HandlerFactory100 implements HandlerSource
{
    /**
     * Creates a new instance.
     *
     * @return CadEntity.
     */
    @Override
    public final CadEntity createHandler()
    {
        return new RasterImageBase();
    }
}
