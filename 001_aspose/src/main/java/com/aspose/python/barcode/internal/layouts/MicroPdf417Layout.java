package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

class MicroPdf417Layout extends GenericLayout
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		// Runs after GenericLayout, so 2f replaces the 3f set on y() there, which replaced
		// LayoutBase's 1f.
		options.m().y().a(2f);

		options.a(br.a(68f, GraphicsUnit.PIXEL));
		options.b(br.a(76f, GraphicsUnit.PIXEL));

		options.m().y().h(26);
		options.m().y().a(MacroCharacter.NONE);
		options.m().y().d(false);
	}
}
