package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class ListPreset extends LinearLayoutBase {
    @Override
    public void configure(h options) {
        // Only the two pixel values change. Text and all other settings come from the parent.
        super.configure(options);
        options.a(br.a(80.0F, GraphicsUnit.PIXEL));
        options.b(br.a(326.0F, GraphicsUnit.PIXEL));
    }
}
