/*
 * Produces SurfaceEntity handlers through HandlerSource; each createHandler call builds a separate
 * instance, and the class holds no fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SurfaceEntity;

public class DxfEntityCode53 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new SurfaceEntity();
    }
}
