/*
 * Acts as a HandlerSource without fields: each createHandler call returns a newly constructed
 * AngularDimension, typed as its CadEntity supertype.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.AngularDimension;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;

public class DxfAngularDimensionEntity implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new AngularDimension();
    }
}
