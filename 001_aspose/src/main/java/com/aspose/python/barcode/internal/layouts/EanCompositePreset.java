package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

public class EanCompositePreset extends LinearLayoutBase {
    @Override
    public void configure(h options) {
        super.configure(options);
        // The part before '|' has 8 digits, which matches the EAN_8 type set below.
        f.a(options.m(), "12345670|(21)A12345678");
        options.m().s().a(EncodeTypes.EAN_8);
        options.m().s().a(TwoDComponentType.AUTO);
        options.m().s().a(true);
        options.a(br.a(134.0F, GraphicsUnit.PIXEL));
        options.b(br.a(157.0F, GraphicsUnit.PIXEL));
        // This size is given in pixels, where other presets give this setter millimetres.
        options.m().b(br.a(86.0F, GraphicsUnit.PIXEL));
        options.m().r().a(33.0F);
        options.m().y().a(2.0F);
    }
}
