/*
 * Wraps a GraphicsPath under type id 0; Variant3, 6, 8, 14 and 17 hold the same type, so only
 * getTypeId tells them apart.
 */
package com.aspose.python.pdf.internal.imaging.internal.variants;

import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.palette3.VariantBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class Variant0 extends VariantBase {
    private final GraphicsPath value;

    public Variant0() {
        value = new GraphicsPath();
    }

    /**
     * Keeps the caller's path by reference, null included.
     */
    public Variant0(GraphicsPath value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int getTypeId() {
        return 0;
    }
}
