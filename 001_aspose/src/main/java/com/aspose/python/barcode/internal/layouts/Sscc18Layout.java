package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.ai;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Sscc18Layout extends LinearLayoutBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		f.a(options.m(), "(00)00614141234567890");

        // Must follow super.configure: it overrides LinearLayoutBase's 15 mm value, and
        // Scc14Layout inherits the result.
        options.m().b(br.a(1.25f, GraphicsUnit.INCH));
        options.m().l().a(ai.a("Arial", 12f, GraphicsUnit.POINT, 96f, 0));

		options.a(br.a(143f, GraphicsUnit.PIXEL));
		options.b(br.a(312f, GraphicsUnit.PIXEL));
	}
}
