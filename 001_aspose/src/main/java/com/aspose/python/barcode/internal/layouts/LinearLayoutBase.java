package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

/**
 * Same 15 mm and 0.6 mm values as LayoutBase, without its CodeLocation and 1f resets.
 */
abstract class LinearLayoutBase implements Configurator
{
	@Override
	public void configure(h options)
	{
		options.m().b(br.a(15f, GraphicsUnit.MILLIMETER));
		options.m().a(br.a(0.6f, GraphicsUnit.MILLIMETER));
	}
}
