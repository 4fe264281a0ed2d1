/*
 * Supplies OrdinateDimension handlers through HandlerSource, constructing a new one on each
 * createHandler call and returning it as CadEntity.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.OrdinateDimension;

public class DxfOrdinateDimensionEntity implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new OrdinateDimension();
    }
}
