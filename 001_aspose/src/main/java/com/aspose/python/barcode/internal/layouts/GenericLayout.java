package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class GenericLayout extends LayoutBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		// Replaces LayoutBase's 1f on y(); MicroPdf417Layout later replaces this with 2f.
		options.m().y().a(3f);

		options.a(br.a(101f, GraphicsUnit.PIXEL));
		options.b(br.a(172f, GraphicsUnit.PIXEL));

		options.m().y().c(false);
		options.m().y().b(false);
	}
}
