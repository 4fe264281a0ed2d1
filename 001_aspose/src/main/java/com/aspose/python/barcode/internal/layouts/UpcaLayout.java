package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class UpcaLayout extends EanPresetBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		// UpcaGs1CouponLayout calls this first and then replaces the sample, so edits here reach
		// it.
		f.a(options.m(), "0123456");

		options.a(br.a(95f, GraphicsUnit.PIXEL));
		options.b(br.a(113f, GraphicsUnit.PIXEL));
	}
}
