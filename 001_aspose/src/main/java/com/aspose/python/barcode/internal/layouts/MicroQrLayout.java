package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class MicroQrLayout extends LayoutBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		// Same square 150 by 150 pixel pair as QrLayout, RectMicroQrLayout and AztecLayout.
		options.a(br.a(150f, GraphicsUnit.PIXEL));
		options.b(br.a(150f, GraphicsUnit.PIXEL));
	}
}
