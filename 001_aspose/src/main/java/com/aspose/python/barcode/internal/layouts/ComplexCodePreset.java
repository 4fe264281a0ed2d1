package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class ComplexCodePreset extends LayoutBase {
    @Override
    public void configure(h options) {
        // Runs first. This preset replaces the pixel values and the text, and keeps all other
        // settings from the parent.
        super.configure(options);
        options.a(br.a(100.0F, GraphicsUnit.PIXEL));
        options.b(br.a(100.0F, GraphicsUnit.PIXEL));
        f.a(options.m(), "+/EU720060FF0/O523201/Z34H159/M9842431340V");
    }
}
