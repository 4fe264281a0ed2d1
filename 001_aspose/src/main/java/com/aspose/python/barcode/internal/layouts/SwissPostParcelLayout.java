package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class SwissPostParcelLayout extends TitledLayout180
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		// Runs after TitledLayout180's configure, so these override its values; CODE_128 itself
		// keeps the parent values.
		f.a(options.m(), "12.34.567890.12345678");

		options.a(br.a(144f, GraphicsUnit.PIXEL));
		options.b(br.a(268f, GraphicsUnit.PIXEL));
	}
}
