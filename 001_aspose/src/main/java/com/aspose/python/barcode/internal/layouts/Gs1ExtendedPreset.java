package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Gs1ExtendedPreset extends Gs1BasePreset {
    @Override
    public void configure(h options) {
        // The text and the second pixel value from Gs1BasePreset are replaced here. The second
        // value drops from 378 to 268.
        super.configure(options);
        f.a(options.m(), "(01)12345678901231");
        options.a(br.a(144.0F, GraphicsUnit.PIXEL));
        options.b(br.a(268.0F, GraphicsUnit.PIXEL));
    }
}
