package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class DotCodePreset extends LayoutBase {
    @Override
    public void configure(h options) {
        // Runs first, so every setting below replaces what the base configuration set.
        super.configure(options);
        // The -1 values are passed on as they stand.
        options.m().w().a(-1);
        options.m().w().b(-1);
        options.m().w().a(DotCodeEncodeMode.AUTO);
        options.m().w().c(26);
        options.m().w().a(false);
        options.m().w().d(-1);
        options.m().w().e(-1);

        options.m().a(br.a(4.0F, GraphicsUnit.MILLIMETER));
        options.m().l().a(ai.a("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));

        // Pixel values go on options itself, while millimetre sizes go on options.m().
        options.a(br.a(225.0F, GraphicsUnit.PIXEL));
        options.b(br.a(285.0F, GraphicsUnit.PIXEL));

    }
}
