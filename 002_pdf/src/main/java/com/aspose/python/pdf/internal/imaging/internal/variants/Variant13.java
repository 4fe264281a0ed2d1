/*
 * Wraps a Matrix2 under type id 13, the only variant here with that payload type.
 */
package com.aspose.python.pdf.internal.imaging.internal.variants;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.palette3.VariantBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class Variant13 extends VariantBase {
    private Matrix2 value;

    public Variant13() {
        value = new Matrix2();
    }

    /**
     * Keeps the caller's matrix by reference, null included; the no-argument form creates a new
     * Matrix2.
     */
    public Variant13(Matrix2 value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int getTypeId() {
        return 13;
    }
}
