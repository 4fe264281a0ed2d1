package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Gs1ExpandedPreset extends TextSpacedLayout202 {
    @Override
    public void configure(h options) {
        // Runs first, so the text and pixel values below replace the parent's.
        super.configure(options);
        f.a(options.m(), "(01)12345678901231");
        options.a(br.a(91.0F, GraphicsUnit.PIXEL));
        options.b(br.a(224.0F, GraphicsUnit.PIXEL));
    }
}
