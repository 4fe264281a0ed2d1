package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class TextPreset extends LinearLayoutBase {
    @Override
    public void configure(h options) {
        // Sets no text, so whatever text the parent configuration set is kept.
        super.configure(options);
        options.m().b(br.a(32.0F, GraphicsUnit.MILLIMETER));
        options.m().l().a(ai.a("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
        options.a(br.a(144.0F, GraphicsUnit.PIXEL));
        options.b(br.a(198.0F, GraphicsUnit.PIXEL));
    }
}
