/*
 * Decides whether a set of layer effects describes a fill layer and, if so, creates the FillBrush
 * for it. The effects are checked in order, and the first color, Brush2 or GradientFillEffect
 * entry decides. For a GradientFillEffect the new brush is also hooked to the resource set's
 * change handlers, so that later resource events reach FillBrush.updateFromSource.
 */
package com.aspose.python.pdf.internal.imaging.internal.fill;

import com.aspose.python.pdf.internal.imaging.internal.effects.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.effects.SolidFillEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.GradientFillEffect;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.psd2.ImageResourceSet;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceEventArgs;
import com.aspose.python.pdf.internal.imaging.internal.handlers.ChangeHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;

public final class FillFactory
{
	private FillFactory()
	{
	}

	/**
	 * Returns null when no effect matches, including for an empty array; the brush is built from
	 * the header and palette only, so the effects themselves are not passed to it here.
	 */
	public static FillBrush createFor(PsdHeader container, ColorPalette3 palette, PsdBlock[] effects, ImageResourceSet resources)
	{
		for (PsdBlock effect : effects)
		{
			if (TypeChecks.isOfType(effect, SolidFillEffect.class))
			{
				return FillBrush.createFillBrush(container, palette);
			}
			if (TypeChecks.isOfType(effect, Brush2.class))
			{
				return FillBrush.createFillBrush(container, palette);
			}
			if (TypeChecks.isOfType(effect, GradientFillEffect.class))
			{
				FillBrush brush = FillBrush.createFillBrush(container, palette);
				FillChangeHandler handler = new FillChangeHandler(brush);
				resources.handlers.remove(handler);
				resources.handlers.add(handler);
				return brush;
			}
		}
		return null;
	}

	/**
	 * Holds the brush and forwards each resource event to its updateFromSource, which ignores all
	 * but pattern brushes.
	 */
	private static final class FillChangeHandler extends ChangeHandler<FillBrush, ResourceEventArgs>
	{
		public FillChangeHandler(FillBrush obj)
		{
			super(obj);
		}

		@Override
		protected void handle(FillBrush obj, Object sender, ResourceEventArgs args)
		{
			obj.updateFromSource(sender, args);
		}
	}
}
