package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Ean8Preset extends EanPresetBase {
    @Override
    public void configure(h options) {
        // Replaces the parent's text and lowers the second pixel value from 104 to 67. The first
        // value stays at 95.
        super.configure(options);
        f.a(options.m(), "9638507");
        options.a(br.a(95.0F, GraphicsUnit.PIXEL));
        options.b(br.a(67.0F, GraphicsUnit.PIXEL));
    }
}
