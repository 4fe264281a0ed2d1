package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class TitledLayout180 extends LinearLayoutBase {

    @Override
    public void configure(h options) {
        super.configure(options);
        // Units differ by call: millimetres here, points for the font, and pixels for the sizes
        // below.
        options.m().b(br.a(32.0F, GraphicsUnit.MILLIMETER));
        options.m().l().a(ai.a("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
        options.a(br.a(144.0F, GraphicsUnit.PIXEL));
        options.b(br.a(180.0F, GraphicsUnit.PIXEL));
    }
}
