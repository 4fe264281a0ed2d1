/*
 * Supplies DataObject serializers via SerializerSource; every createSerializer call builds a new
 * one, and this class holds no fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DataObject;

public class DxfLayoutObject45 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new DataObject();
    }
}
