package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

public class GsDataMatrixSimplePreset extends MicroPdf417Layout {
    @Override
    public void configure(h options) {
        // Runs first, so the text below replaces any set by the parent.
        super.configure(options);
        f.a(options.m(), "(01)12345678901231");
    }
}
