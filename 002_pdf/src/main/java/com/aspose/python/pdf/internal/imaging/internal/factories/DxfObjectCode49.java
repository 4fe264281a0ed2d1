/*
 * Implements SerializerSource with DwgGeoDataObject, building a new instance for every
 * createSerializer call and storing no state.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgGeoDataObject;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;

public class DxfObjectCode49 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new DwgGeoDataObject();
    }
}
