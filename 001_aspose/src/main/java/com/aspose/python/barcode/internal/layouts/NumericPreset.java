package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class NumericPreset extends LinearPresetBase {
    @Override
    public void configure(h options) {
        // Replaces LinearPresetBase's text and raises the second pixel value from 148 to 258.
        super.configure(options);
        f.a(options.m(), "01234567094987654321");
        options.a(br.a(45.0F, GraphicsUnit.PIXEL));
        options.b(br.a(258.0F, GraphicsUnit.PIXEL));
    }
}
