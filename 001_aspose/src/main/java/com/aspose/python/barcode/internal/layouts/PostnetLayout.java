package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class PostnetLayout extends LinearPresetBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		// Same 45 pixel first value as the OneCode, Rm4scc and SingaporePost layouts.
		options.a(br.a(45f, GraphicsUnit.PIXEL));
		options.b(br.a(226f, GraphicsUnit.PIXEL));
	}
}
