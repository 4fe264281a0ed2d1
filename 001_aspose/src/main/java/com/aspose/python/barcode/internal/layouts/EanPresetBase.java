package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

/**
 * Root preset for the EAN family. Subclasses replace the text and the pixel values after calling
 * this.
 */
class EanPresetBase implements Configurator {
    @Override
    public void configure(h options) {
        f.a(options.m(), "590123412345");
        // Sizes on options.m() are in millimetres, and the sizes on options are in pixels.
        options.m().b(br.a(22.85F, GraphicsUnit.MILLIMETER));
        options.m().a(br.a(0.33F, GraphicsUnit.MILLIMETER));
        options.m().l().a(ai.a("Arial", 8.0F, GraphicsUnit.POINT, 96.0F, 0));
        options.a(br.a(95.0F, GraphicsUnit.PIXEL));
        options.b(br.a(104.0F, GraphicsUnit.PIXEL));
    }
}
