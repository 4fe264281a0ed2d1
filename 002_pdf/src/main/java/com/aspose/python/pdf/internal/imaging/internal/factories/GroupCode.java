/*
 * Acts as a SerializerSource that builds a new DwgIdSetObject on each createSerializer call and
 * returns it as CadEntity2.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgIdSetObject;

public class GroupCode implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new DwgIdSetObject();
    }
}
