package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Short123Preset extends ExtendedLinearPreset {
    @Override
    public void configure(h options) {
        // Keeps the font and the millimetre sizes, and halves the second pixel value from 620 to
        // 332.
        super.configure(options);
        f.a(options.m(), "123456");
        options.a(br.a(166.0F, GraphicsUnit.PIXEL));
        options.b(br.a(332.0F, GraphicsUnit.PIXEL));
    }
}
