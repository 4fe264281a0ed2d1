/*
 * Supplies Dimension2 handlers through the HandlerSource contract; every createHandler call
 * constructs a new one, and the class keeps no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Dimension2;

public class DxfAlignedDimensionEntity implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new Dimension2();
    }
}
