/*
 * Gives HandlerSource callers a newly built ExtrudedSurface from every createHandler call,
 * returned under the CadEntity type, with nothing cached.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ExtrudedSurface;

public class DxfEntityCode56 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new ExtrudedSurface();
    }
}
