package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/**
 * The Pattern colour space: a colour is a pattern; for an uncoloured pattern ([/Pattern base]) the
 * colour it is painted in is given in the base space.
 */
public class PatternColorSpace extends ColorSpace {
    public PatternColorSpace() {
        super(new PdfName2("Pattern"), new PdfName2("Pattern"));
    }

    public PatternColorSpace(ContentArray parms, PdfName2 name) {
        super(parms, name);
    }

    @Override
    public int getType() {
        return ColorSpaceKind.PATTERN;
    }

    /** The components of the base space of an uncoloured pattern; none otherwise. */
    @Override
    public int getComponentCount() {
        ColorSpace base = getBaseSpace();
        return base == null ? 0 : base.getComponentCount();
    }

    /** The space uncoloured patterns are painted in; null for coloured patterns. */
    public ColorSpace getBaseSpace() {
        ContentItem definition = getDefinition();
        ContentItem base = definition.isArray() ? entry(definition.toArray(), 1) : null;
        return base == null ? null : create(base);
    }
}
