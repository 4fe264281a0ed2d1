package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

public class Gs1DataMatrixPreset extends Arial12Preset {
    @Override
    public void configure(h options) {
        // Keeps Arial12Preset's font and sizes and replaces only the text.
        super.configure(options);
        f.a(options.m(), "(01)03453120000011(17)191125(10)ABCD1234");
    }
}
