/*
 * Wraps a RectangleF under type id 18, sharing that payload type with Variant1, 4, 7, 9 and 15.
 */
package com.aspose.python.pdf.internal.imaging.internal.variants;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.palette3.VariantBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class Variant18 extends VariantBase {
    private RectangleF value = new RectangleF();

    public Variant18() {
    }

    public Variant18(RectangleF value) {
        // Fills the field's own RectangleF through CloneTo instead of keeping the argument; a null
        // argument throws NullPointerException.
        value.CloneTo(this.value);
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int getTypeId() {
        return 18;
    }
}
