package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

/**
 * Abstract. Subclasses add their own pixel values on top of this shared text.
 */
abstract class Gs1Preset extends LayoutBase {
    @Override
    public void configure(h options) {
        super.configure(options);
        f.a(options.m(), "(01)12345678901231");
    }
}
