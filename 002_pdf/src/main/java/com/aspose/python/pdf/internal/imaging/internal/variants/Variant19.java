/*
 * Wraps a Region under type id 19, sharing that payload type with Variant2, 5, 10 and 16.
 */
package com.aspose.python.pdf.internal.imaging.internal.variants;

import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.palette3.VariantBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class Variant19 extends VariantBase {
    private Region value; //NOPMD

    public Variant19() {
        value = new Region();
    }

    /**
     * Keeps the caller's Region by reference; the no-argument form builds a new one.
     */
    public Variant19(Region value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int getTypeId() {
        return 19;
    }
}
