package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * A Type3 font, whose glyphs are content streams: its Widths are in glyph space, which FontMatrix
 * maps to text space (commonly [0.001 0 0 0.001 0 0], the 1/1000 em of the other simple fonts).
 */
public class Type3Font extends Type1Font {
    public Type3Font(PdfObjectRef fontRef) {
        super(fontRef);
    }

    /** The glyph-space width scaled by FontMatrix's horizontal factor, in 1/1000 em. */
    @Override
    protected double getCodeWidth(int code) {
        return super.getCodeWidth(code) * getHorizontalScale() * 1000.0;
    }

    private double getHorizontalScale() {
        ContentItem matrix = getFontDictionary().find("FontMatrix");
        ContentArray values = matrix == null ? null : matrix.toArray();
        if (values != null && values.size() > 0 && values.get(0).isNumber()) {
            return values.get(0).toNumber().toDouble();
        }
        return 0.001;
    }
}
