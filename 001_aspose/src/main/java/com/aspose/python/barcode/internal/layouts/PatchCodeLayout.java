package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

/**
 * Implements Configurator directly, so none of LayoutBase's or LinearLayoutBase's defaults apply
 * here.
 */
class PatchCodeLayout implements Configurator
{
	@Override
	public void configure(h options)
	{
		// Inch units here, unlike the millimetre values the base layouts use.
		options.m().b(br.a(2f, GraphicsUnit.INCH));
        options.m().a(br.a(0.08f, GraphicsUnit.INCH));
        options.m().a(2.5f);

        f.a(options.m(), "Patch I");
        options.m().l().a(ai.a("Arial", 12f, GraphicsUnit.POINT, 96f, 0));

        options.a(br.a(202f, GraphicsUnit.PIXEL));
        options.b(br.a(88f, GraphicsUnit.PIXEL));
	}
}
