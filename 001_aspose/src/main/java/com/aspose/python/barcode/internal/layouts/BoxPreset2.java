package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class BoxPreset2 extends LinearLayoutBase {
    @Override
    public void configure(h options) {
        // Same as BoxPreset except that the second pixel value is 230 instead of 254.
        super.configure(options);
        options.a(br.a(80.0F, GraphicsUnit.PIXEL));
        options.b(br.a(230.0F, GraphicsUnit.PIXEL));
    }
}
