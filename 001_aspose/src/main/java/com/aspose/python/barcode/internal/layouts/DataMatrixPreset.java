package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class DataMatrixPreset extends Gs1Preset {
    @Override
    public void configure(h options) {
        // Runs first, so the 35 and 32 pixel values replace those from the parent chain.
        super.configure(options);
        options.a(br.a(35.0F, GraphicsUnit.PIXEL));
        options.b(br.a(32.0F, GraphicsUnit.PIXEL));

        // The version and numeric options below are passed on as they stand.
        options.m().u().a(DataMatrixVersion.AUTO);
        options.m().u().a(0);
        options.m().u().b(0);
        options.m().u().c(0);
        options.m().u().d(3);
        options.m().u().a(false);
    }
}
