package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class UpceLayout extends EanPresetBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		f.a(options.m(), "0123456");

		// This pixel pair differs from UpcaLayout's 95 and 113; both build on EanPresetBase.
		options.a(br.a(93f, GraphicsUnit.PIXEL));
		options.b(br.a(67f, GraphicsUnit.PIXEL));
	}
}
