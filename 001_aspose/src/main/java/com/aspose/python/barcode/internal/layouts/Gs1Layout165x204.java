package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class Gs1Layout165x204 extends BaseGs1Layout {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // BaseGs1Layout runs first. The 34.0 value matches MarginLayout113, and the pixel sizes
        // follow.
        super.configure(options);
        options.m().r().a(34.0F);
        options.a(br.a(165.0F, GraphicsUnit.PIXEL));
        options.b(br.a(204.0F, GraphicsUnit.PIXEL));
    }

}
