/*
 * Implements HandlerSource by returning a freshly built TableObject from every createHandler call;
 * the class keeps no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity;
import com.aspose.python.pdf.internal.imaging.internal.cadtable.TableObject;

public class DxfPolyFaceMeshVertexEntity implements HandlerSource {
    @Override
    public final CadEntity createHandler() {
        return new TableObject();
    }
}
