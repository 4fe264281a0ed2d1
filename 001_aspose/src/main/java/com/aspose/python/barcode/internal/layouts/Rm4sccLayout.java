package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class Rm4sccLayout extends LinearPresetBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);
		// Set after super.configure, so this sample wins over any value LinearPresetBase passed to
		// f.a.
		f.a(options.m(), "0123456789");

		options.a(br.a(45f, GraphicsUnit.PIXEL));
		options.b(br.a(182f, GraphicsUnit.PIXEL));
	}
}
