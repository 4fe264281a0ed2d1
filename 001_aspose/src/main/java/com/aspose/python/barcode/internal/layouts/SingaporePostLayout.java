package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

class SingaporePostLayout extends LinearPresetBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);
		// Runs after LinearPresetBase, so this sample and the 45 by 118 pixel pair take
		// precedence.
		f.a(options.m(), "012345");

		options.a(br.a(45f, GraphicsUnit.PIXEL));
		options.b(br.a(118f, GraphicsUnit.PIXEL));
	}
}
