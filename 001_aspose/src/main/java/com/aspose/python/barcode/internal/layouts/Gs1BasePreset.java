package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Gs1BasePreset extends TitledLayout180 {
    @Override
    public void configure(h options) {
        // Runs first, so the text and sizes below take precedence. Subclasses may replace them
        // again.
        super.configure(options);
        f.a(options.m(), "(01)95012345678903(3103)000123");
        options.a(br.a(144.0F, GraphicsUnit.PIXEL));
        options.b(br.a(378.0F, GraphicsUnit.PIXEL));
    }
}
