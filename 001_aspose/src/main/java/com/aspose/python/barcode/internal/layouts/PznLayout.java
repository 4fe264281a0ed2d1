package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class PznLayout extends LinearLayoutBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);
		// Follows super.configure, so the 15 mm and 0.6 mm from LinearLayoutBase stay in place.
		f.a(options.m(), "012345");

		options.a(br.a(80f, GraphicsUnit.PIXEL));
		options.b(br.a(320f, GraphicsUnit.PIXEL));
	}
}
