/*
 * Implements SerializerSource by allocating a fresh ViewStyleObject on each createSerializer call,
 * with no fields shared between calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.ViewStyleObject;

public class DxfObjectCode82 implements SerializerSource {
    @Override
    public final CadEntity2 createSerializer() {
        return new ViewStyleObject();
    }
}
