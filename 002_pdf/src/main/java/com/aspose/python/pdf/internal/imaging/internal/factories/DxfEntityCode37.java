/*
 * Hands out ExtendedDataList handlers through HandlerSource, creating a separate instance for
 * every createHandler call and caching none.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ExtendedDataList;

public class DxfEntityCode37 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new ExtendedDataList();
    }
}
