package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class OpcLayout extends TextPreset
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		// Runs after TextPreset's configure, so these calls take precedence over any matching
		// parent values.
		f.a(options.m(), "012345678");

		options.a(br.a(144f, GraphicsUnit.PIXEL));
		options.b(br.a(198f, GraphicsUnit.PIXEL));
	}
}
