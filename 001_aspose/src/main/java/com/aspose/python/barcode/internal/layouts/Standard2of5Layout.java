package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class Standard2of5Layout extends LinearLayoutBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);
		// Only the pixel pair differs; every other value comes unchanged from LinearLayoutBase.
		options.a(br.a(80f ,GraphicsUnit.PIXEL));
		options.b(br.a(312f, GraphicsUnit.PIXEL));
	}
}
