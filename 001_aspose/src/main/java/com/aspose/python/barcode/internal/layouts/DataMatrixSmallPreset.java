package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class DataMatrixSmallPreset extends Gs1Preset {
    @Override
    public void configure(h options) {
        // Runs first. Only the pixel values change, and Gs1Preset's text is kept.
        super.configure(options);
        options.a(br.a(46.0F, GraphicsUnit.PIXEL));
        options.b(br.a(42.0F, GraphicsUnit.PIXEL));
    }
}
