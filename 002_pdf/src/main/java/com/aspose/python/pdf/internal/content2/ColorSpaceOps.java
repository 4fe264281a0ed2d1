package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;

/** The colour space operators a content stream builder writes (cs, CS, scn). */
public interface ColorSpaceOps {
    ColorSpaceOps asColorSpaceOps();

    ColorSpaceOps setFillColorSpace(PdfName font);

    ColorSpaceOps addClipNonZero();

    ColorSpaceOps setStrokeColorSpace(PdfName fontName);

    ColorSpaceOps setColorPattern(PdfName fontName__, PdfDictionary vals);
}
