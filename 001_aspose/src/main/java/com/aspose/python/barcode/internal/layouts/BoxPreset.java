package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class BoxPreset extends LinearLayoutBase {
    @Override
    public void configure(h options) {
        // Only the pixel values change, and the parent's other settings are kept.
        super.configure(options);
        options.a(br.a(80.0F, GraphicsUnit.PIXEL));
        options.b(br.a(254.0F, GraphicsUnit.PIXEL));
    }
}
