package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class DotCodeGs1Preset extends DotCodePreset {
    @Override
    public void configure(h options) {
        // Keeps all of DotCodePreset's settings and replaces only the text.
        super.configure(options);
        f.a(options.m(), "(01)95012345678903(3103)000123");
    }
}
