package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

/**
 * Root preset with no parent call. Short123Preset builds on it and replaces the text and the
 * second pixel value.
 */
class ExtendedLinearPreset implements Configurator {
    @Override
    public void configure(h options) {
        f.a(options.m(), "9876543210921");
        options.m().b(br.a(32.0F, GraphicsUnit.MILLIMETER));
        options.m().a(br.a(1.02F, GraphicsUnit.MILLIMETER));
        // This millimetre size goes on options.m().x(), a separate setter from the two sizes
        // above.
        options.m().x().a(br.a(4.8F, GraphicsUnit.MILLIMETER));
        options.m().l().a(ai.a("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
        options.a(br.a(166.0F, GraphicsUnit.PIXEL));
        options.b(br.a(620.0F, GraphicsUnit.PIXEL));
    }
}
