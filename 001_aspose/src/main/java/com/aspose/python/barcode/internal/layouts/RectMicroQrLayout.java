package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

/**
 * Identical to MicroQrLayout; editing one class does not change the other.
 */
class RectMicroQrLayout extends LayoutBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		options.a(br.a(150f, GraphicsUnit.PIXEL));
		options.b(br.a(150f, GraphicsUnit.PIXEL));
	}
}
