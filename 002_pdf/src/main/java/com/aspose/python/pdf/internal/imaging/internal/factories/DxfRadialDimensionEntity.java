/*
 * Hands out RadialDimension handlers via HandlerSource, allocating a distinct instance on each
 * createHandler call with nothing cached.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.RadialDimension;

public class DxfRadialDimensionEntity implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new RadialDimension();
    }
}
