package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

/**
 * Root preset with no parent call. Subclasses run this first and then overwrite its values.
 */
class LinearPresetBase implements Configurator {
    @Override
    public void configure(h options) {
        // This value stays unless a subclass sets its own after calling super.
        f.a(options.m(), "1139546554");
        options.m().b(br.a(5.8F, GraphicsUnit.MILLIMETER));
        options.m().a(br.a(0.6F, GraphicsUnit.MILLIMETER));
        options.b(br.a(148.0F, GraphicsUnit.PIXEL));
        options.a(br.a(45.0F, GraphicsUnit.PIXEL));
    }
}
