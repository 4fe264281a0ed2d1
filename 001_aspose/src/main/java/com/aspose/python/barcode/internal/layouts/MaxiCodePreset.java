package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class MaxiCodePreset extends LayoutBase {

    @Override
    public void configure(h options) {
        // Runs first, so the MaxiCode mode, font and sizes below take precedence over the
        // parent's.
        super.configure(options);

        options.m().a(br.a(5.0F, GraphicsUnit.MILLIMETER));
        options.m().B().a(1.0F);
        // Mode and the numeric options after it are passed on as they stand.
        options.m().B().a(MaxiCodeMode.MODE_4);
        options.m().B().b(0);
        options.m().B().c(-1);

        options.m().l().a(ai.a("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
        options.m().l().d().a(10.0F);

        // Pixel values are set last and replace any that the base configuration set.
        options.a(br.a(639.0F, GraphicsUnit.PIXEL));
        options.b(br.a(579.0F, GraphicsUnit.PIXEL));
    }
}
