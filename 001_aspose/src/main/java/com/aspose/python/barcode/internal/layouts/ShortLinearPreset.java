package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

/**
 * Keeps everything from LinearPresetBase except the second pixel value, which rises from 148 to
 * 158.
 */
class ShortLinearPreset extends LinearPresetBase {
    @Override
    public void configure(h options) {
        super.configure(options);
        options.a(br.a(45.0F, GraphicsUnit.PIXEL));
        options.b(br.a(158.0F, GraphicsUnit.PIXEL));
    }
}
