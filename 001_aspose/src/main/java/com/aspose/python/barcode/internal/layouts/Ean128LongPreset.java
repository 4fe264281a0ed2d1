package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Ean128LongPreset extends TitledLayout180 {
    @Override
    public void configure(h options) {
        // Runs first. The text and both pixel values below replace the ones from the parent.
        super.configure(options);
        f.a(options.m(), "99712345678901234567890103456");
        options.b(br.a(422.0F, GraphicsUnit.PIXEL));
        options.a(br.a(144.0F, GraphicsUnit.PIXEL));
    }
}
