package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class LotCodePreset extends LayoutBase {
    @Override
    public void configure(h options) {
        // The text is set after the pixel values. Either order gives the same result, because they
        // are different setters.
        super.configure(options);
        options.a(br.a(100.0F, GraphicsUnit.PIXEL));
        options.b(br.a(100.0F, GraphicsUnit.PIXEL));
        f.a(options.m(), "+A99912345/$$1022LOT123/Q500N");
    }
}
