package com.aspose.python.pdf.internal.cidfont;

import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/** A multiple master font instance (Subtype MMType1): read and measured as a Type1 font. */
public class MMType1Font extends Type1Font {
    public MMType1Font(PdfObjectRef fontRef) {
        super(fontRef);
    }
}
