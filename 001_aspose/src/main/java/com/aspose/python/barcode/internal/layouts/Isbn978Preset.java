package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Isbn978Preset extends EanPresetBase {
    @Override
    public void configure(h options) {
        super.configure(options);
        // Repeats EanPresetBase's 95 and 104 pixels, so they stay fixed even if the parent's
        // values change.
        f.a(options.m(), "978012345678");
        options.a(br.a(95.0F, GraphicsUnit.PIXEL));
        options.b(br.a(104.0F, GraphicsUnit.PIXEL));
    }
}
