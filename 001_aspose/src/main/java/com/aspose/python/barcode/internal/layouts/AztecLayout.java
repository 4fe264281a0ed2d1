package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class AztecLayout extends LayoutBase
{
	@Override
	public void configure(h options)
	{
		super.configure(options);

		options.a(br.a(150f, GraphicsUnit.PIXEL));
		options.b(br.a(150f, GraphicsUnit.PIXEL));

		// Runs after LayoutBase, so these values take precedence over any C() value it set; each
		// C() field here is set explicitly.
		options.m().C().a(26);
		options.m().C().a(AztecEncodeMode.AUTO);
		options.m().C().b(0);
		options.m().C().c(0);
		options.m().C().a(StringHelper.empty);
		options.m().C().a(false);
		options.m().C().e(0);
	}
}
