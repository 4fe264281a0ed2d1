/*
 * Creates TextEntity handlers for HandlerSource callers, allocating a new object on each
 * createHandler call and storing nothing between calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.TextEntity;

public class DxfEntityCode41 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new TextEntity();
    }
}
