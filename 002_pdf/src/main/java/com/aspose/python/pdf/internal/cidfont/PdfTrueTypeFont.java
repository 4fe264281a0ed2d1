package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/** A simple TrueType font (Subtype TrueType): measured as a Type1 font; its program is embedded as FontFile2. */
public class PdfTrueTypeFont extends Type1Font {
    public PdfTrueTypeFont(PdfObjectRef fontRef) {
        super(fontRef);
    }

    @Override
    public boolean isTrueTypeBased() {
        return true;
    }

    @Override
    public void setFontStream(PdfObjectRef value) {
        getFontDescriptor().getDictionary().set("FontFile2", value);
    }
}
