package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Scc14Layout extends Sscc18Layout
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		// Replaces the SSCC-18 sample; the 1.25 inch value and font settings inherited from
		// Sscc18Layout still apply.
		f.a(options.m(), "(01)1234567890123");

                                                                options.a(br.a(143f, GraphicsUnit.PIXEL));
                                                                options.b(br.a(268f, GraphicsUnit.PIXEL));
	}
}
