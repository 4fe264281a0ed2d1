/*
 * Maps to DiametricDimension handlers for the HandlerSource contract, building a fresh instance on
 * each createHandler call with no cached state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DiametricDimension;

public class DxfDiametricDimensionEntity implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new DiametricDimension();
    }
}
