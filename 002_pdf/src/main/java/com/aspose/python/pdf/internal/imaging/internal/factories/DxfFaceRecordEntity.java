/*
 * Serves LayoutObject handlers through HandlerSource, allocating a separate instance on each
 * createHandler call and caching nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.cadtable.LayoutObject;

public class DxfFaceRecordEntity implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new LayoutObject();
    }
}
