package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Gs1CompositePreset extends AztecLayout {
    @Override
    public void configure(h options) {
        // The text set next replaces any text the parent configuration set.
        super.configure(options);
        f.a(options.m(), "(01)95012345678903(3103)000123");
    }
}
