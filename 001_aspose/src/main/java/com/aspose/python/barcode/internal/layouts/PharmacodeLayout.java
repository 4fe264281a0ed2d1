package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.f;
import com.aspose.barcode.generation.h;

/**
 * No base class call, so 6 mm and 0.5 mm stand in place of the usual 15 mm and 0.6 mm.
 */
class PharmacodeLayout implements Configurator
{
	@Override
	public void configure(h options)
	{
		f.a(options.m(), "123456");

		options.m().b(br.a(6f, GraphicsUnit.MILLIMETER));
		options.m().a(br.a(0.5f, GraphicsUnit.MILLIMETER));

		options.a(br.a(46f, GraphicsUnit.PIXEL));
		options.b(br.a(116f, GraphicsUnit.PIXEL));
	}
}
