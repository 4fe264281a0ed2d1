/*
 * Implements HandlerSource with Annotation2: createHandler constructs a fresh instance on each
 * call, and the class stores no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Annotation2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;

public class DxfEntityCode9 implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new Annotation2();
    }
}
