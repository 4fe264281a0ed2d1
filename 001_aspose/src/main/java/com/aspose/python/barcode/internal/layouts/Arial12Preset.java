package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

public class Arial12Preset extends LayoutBase {
    @Override
    public void configure(h options) {
        super.configure(options);
        // Subclasses inherit this font and size. Gs1DataMatrixPreset, for example, changes only
        // the text.
        options.m().a(br.a(4.0F, GraphicsUnit.MILLIMETER));
        options.m().l().a(ai.a("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
        options.a(br.a(150.0F, GraphicsUnit.PIXEL));
        options.b(br.a(150.0F, GraphicsUnit.PIXEL));
    }
}
