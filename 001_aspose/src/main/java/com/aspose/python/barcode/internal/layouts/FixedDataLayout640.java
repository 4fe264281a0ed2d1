package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class FixedDataLayout640 extends LinearLayoutBase {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(h options) {
        // Called first, so the 17-character data string and both pixel sizes are applied after the
        // base settings.
        super.configure(options);
        f.a(options.m(), "I1234567890123456");
        options.a(br.a(80.0F, GraphicsUnit.PIXEL));
        options.b(br.a(640.0F, GraphicsUnit.PIXEL));
    }

}
