package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class OneCodeLayout extends LinearPresetBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		// Runs after LinearPresetBase's configure, so this sample and pixel pair take precedence
		// there.
		f.a(options.m(), "01234567094987654321");

		options.a(br.a(45f, GraphicsUnit.PIXEL));
		options.b(br.a(258f, GraphicsUnit.PIXEL));
	}
}
