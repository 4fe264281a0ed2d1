/*
 * Creates IndexObject serializers for SerializerSource callers, allocating a distinct object on
 * every createSerializer call and keeping no fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.IndexObject;

public class DxfObjectCode71 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new IndexObject();
    }
}
