package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Isbn979Preset extends EanPresetBase {
    @Override
    public void configure(h options) {
        super.configure(options);
        // Only the text differs from the parent. The pixel values repeat EanPresetBase's 95 and
        // 104.
        f.a(options.m(), "979012345678");
        options.a(br.a(95.0F, GraphicsUnit.PIXEL));
        options.b(br.a(104.0F, GraphicsUnit.PIXEL));
    }
}
