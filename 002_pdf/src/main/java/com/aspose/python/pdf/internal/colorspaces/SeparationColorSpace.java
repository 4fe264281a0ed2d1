package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/** The Separation colour space ([/Separation colorant alternate tint]): one tint of a colorant, shown in the alternate space through the tint function. */
public class SeparationColorSpace extends ColorSpace {
    public SeparationColorSpace(ContentArray parms, PdfName2 name) {
        super(parms, name);
    }

    @Override
    public int getType() {
        return ColorSpaceKind.SEPARATION;
    }

    @Override
    public int getComponentCount() {
        return 1;
    }

    /** The space the tint function maps the tint into. */
    public ColorSpace getAlternateSpace() {
        return create(entry((ContentArray) getDefinition(), 2));
    }
}
