package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

public class Code128Preset extends Rm4sccLayout {
    @Override
    public void configure(h options) {
        super.configure(options);
        // The trailing spaces are part of the text value.
        f.a(options.m(), "1100000000000XY11     ");
    }
}
