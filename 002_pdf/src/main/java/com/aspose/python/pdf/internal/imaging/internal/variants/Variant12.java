/*
 * Takes type id 12 as a VariantBase subclass with no stored field, so it differs from its siblings
 * only by the number getTypeId returns.
 */
package com.aspose.python.pdf.internal.imaging.internal.variants;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.VariantBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public final class Variant12 extends VariantBase {
    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }

    @Override
    public int getTypeId() {
        return 12;
    }
}
