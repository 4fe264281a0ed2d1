package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/** The Indexed colour space ([/Indexed base hival lookup]): a colour is an index into the lookup table of colours of the base space. */
public class IndexedColorSpace extends ColorSpace {
    public IndexedColorSpace(ContentArray parms, PdfName2 name) {
        super(parms, name);
    }

    @Override
    public int getType() {
        return ColorSpaceKind.INDEXED;
    }

    @Override
    public int getComponentCount() {
        return 1;
    }

    /** The space of the colours of the lookup table. */
    public ColorSpace getBaseSpace() {
        return create(entry((ContentArray) getDefinition(), 1));
    }
}
