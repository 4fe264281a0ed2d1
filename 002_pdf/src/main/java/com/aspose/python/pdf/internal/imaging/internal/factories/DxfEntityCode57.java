/*
 * Returns a new ViewEntity on every createHandler call, serving as a HandlerSource without fields
 * for that handler type.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewEntity;

public class DxfEntityCode57 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new ViewEntity();
    }
}
