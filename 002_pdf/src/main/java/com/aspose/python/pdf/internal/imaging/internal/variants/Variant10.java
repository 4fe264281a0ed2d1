/*
 * Wraps a Region under type id 10, sharing that payload type with Variant2, 5, 16 and 19.
 */
package com.aspose.python.pdf.internal.imaging.internal.variants;

import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.palette3.VariantBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class Variant10 extends VariantBase {
    private Region value; //NOPMD

    public Variant10() {
        value = new Region();
    }

    /**
     * Keeps the caller's Region by reference; the no-argument form builds a new one.
     */
    public Variant10(Region value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int getTypeId() {
        return 10;
    }
}
