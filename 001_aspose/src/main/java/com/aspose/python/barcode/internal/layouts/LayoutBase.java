package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.br;
import com.aspose.barcode.generation.h;

/// Base layout class for most of symbologies
abstract class LayoutBase implements Configurator
{
	/// Configures the barcode options according symbology specific
	/// @param options Barcode options
	@Override
	public void configure(h options)
	{
		// Subclasses call this first and then override selected values.
		options.m().l().a( CodeLocation.NONE );
        options.m().b(br.a(15f, GraphicsUnit.MILLIMETER));
        options.m().a(br.a(0.6f, GraphicsUnit.MILLIMETER));

		// The same 1f goes to nine sub-objects; GenericLayout and MicroPdf417Layout later change
		// the y() value.
		options.m().C().a(1f);
		options.m().B().a(1f);
		options.m().z().a(1f);
		options.m().y().a(1f);
		options.m().w().a(1f);
		options.m().v().a(1f);
        options.m().u().a(1f);
        options.m().t().a(1f);
		options.m().r().a(1f);
	}
}
