package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class UpcaGs1CouponLayout extends UpcaLayout
{
	@Override
	public void configure(h options)
	{
		super.configure(options);
		f.a(options.m(), "514141100906(8102)03");

		// Scales options.m().c().d() by six into millimetres; for example, 0.5 gives 3 mm.
		options.m().F().a(br.a(options.m().c().d() * 6f, GraphicsUnit.MILLIMETER));

		options.a(br.a(95f, GraphicsUnit.PIXEL));
		options.b(br.a(113f, GraphicsUnit.PIXEL));
	}
}
