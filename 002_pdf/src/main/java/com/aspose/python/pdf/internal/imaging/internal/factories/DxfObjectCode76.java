/*
 * Holds an integer code from its constructor and, via the SerializerSource contract, maps it to a
 * new CadEntity2 serializer on every createSerializer call.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.codeobjects.DxfEntityCode40Object;
import com.aspose.python.pdf.internal.imaging.internal.codeobjects.DxfEntityCode41Object;
import com.aspose.python.pdf.internal.imaging.internal.codeobjects.DxfEntityCode42Object;
import com.aspose.python.pdf.internal.imaging.internal.codeobjects.DxfObjectCode76Object;

public class DxfObjectCode76 implements SerializerSource {
    public DxfObjectCode76(int data) {
        kind = data;
    }

    /**
     * Never reassigned after construction, so one instance yields the same serializer type on each
     * call; the valid codes are 40, 41, 42 and 76.
     */
    private int kind;

    // Picks the serializer by the kind code given at construction; unknown codes are rejected.
    @Override
    public final CadEntity2 createSerializer() {
        switch (kind) {
            case 40:
                return new DxfEntityCode40Object();
            case 41:
                return new DxfEntityCode41Object();
            case 42:
                return new DxfEntityCode42Object();
            case 76:
                return new DxfObjectCode76Object();
            default:
                // Codes 43 through 75, for instance, fall through to here and throw
                // ArgumentOutOfRangeException.
                throw new ArgumentOutOfRangeException();
        }
    }
}
