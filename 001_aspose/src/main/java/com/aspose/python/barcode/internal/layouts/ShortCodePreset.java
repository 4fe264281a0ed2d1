package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class ShortCodePreset extends LinearLayoutBase {
    @Override
    public void configure(h options) {
        // The text is set last, so it overrides any text from the base configuration.
        super.configure(options);
        options.a(br.a(600.0F, GraphicsUnit.PIXEL));
        options.b(br.a(200.0F, GraphicsUnit.PIXEL));
        f.a(options.m(), "+A99912345675P");
    }
}
