/*
 * Turns a layer effect resource into an effect object and registers it with the given
 * LayerEffects. createOverlay compares the resource key name against six fixed names, builds the
 * matching ImageEffect from the resource, switches the LayerEffects on and appends the new effect
 * to its layer list before returning it. A null resource or an unrecognised name yields null and
 * leaves the LayerEffects untouched. The class has only static members.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;

/**
   Factory to create Layer Overlay.
*/
public final class OverlayFactory
{
	/**
	 * Private so the factory is used only through its static method.
	 */
	private OverlayFactory()
	{
	}

	/**
	   Creates overlay
	   
	   @param resource effect
	   @param effects
	   @return Overlay
	*/
	public static ImageEffect createOverlay(DataItem resource, LayerEffects effects)
	{
		// Checked before any key lookup, so a null resource never reaches getKey.
		if (resource == null)
		{
			return null;
		}

		ImageEffect layerOverlay = null;

		// Each branch follows the same order: construct, enable, verify, append, return; because
		// every branch returns, at most one effect is created per call.
		if (StringHelper.equals(resource.getKey().getName(), "patternFill"))
		{
			layerOverlay = new ShapeFill(resource);
			effects.setEnabled(true);
			// The exception is thrown only when effects still reports disabled right after
			// setEnabled(true); in that case the new effect is not added to the layers.
			if (!effects.isEnabled())
			{
				throw new PdfException2("Pattern overlay resource has not valid fields");
			}
			else
			{
				effects.getLayers().addItem(layerOverlay);
			}

			return layerOverlay;
		}

		if (StringHelper.equals(resource.getKey().getName(), "IrSh"))
		{
			layerOverlay = new InnerShadowEffect(resource);
			effects.setEnabled(true);
			if (!effects.isEnabled())
			{
				throw new PdfException2("Inner shadow resource has invalid field(s)");
			}
			else
			{
				effects.getLayers().addItem(layerOverlay);
			}

			return layerOverlay;
		}

		if (StringHelper.equals(resource.getKey().getName(), "DrSh"))
		{
			layerOverlay = new DropShadowEffect(resource);
			effects.setEnabled(true);
			if (!effects.isEnabled())
			{
				throw new PdfException2("Drop shadow resource has not valid fields");
			}
			else
			{
				effects.getLayers().addItem(layerOverlay);
			}

			return layerOverlay;
		}


		if (StringHelper.equals(resource.getKey().getName(), "SoFi"))
		{
			layerOverlay = new ColorOverlayEffect(resource);
			effects.setEnabled(true);
			if (!effects.isEnabled())
			{
				throw new PdfException2("Solid Fill(Color Overlay) resource has not valid fields");
			}
			else
			{
				effects.getLayers().addItem(layerOverlay);
			}

			return layerOverlay;
		}

		if (StringHelper.equals(resource.getKey().getName(), "GrFl"))
		{
			layerOverlay = new GradientFillResource(resource);
			effects.setEnabled(true);
			if (!effects.isEnabled())
			{
				throw new PdfException2("Gradient Fill(Gradient Overlay) resource has not valid fields");
			}
			else
			{
				effects.getLayers().addItem(layerOverlay);
			}

			return layerOverlay;
		}

		if (StringHelper.equals(resource.getKey().getName(), "FrFX"))
		{
			layerOverlay = new StrokeEffect(resource);
			effects.setEnabled(true);
			if (!effects.isEnabled())
			{
				throw new PdfException2("Stroke resource has not valid fields");
			}
			else
			{
				effects.getLayers().addItem(layerOverlay);
			}

			return layerOverlay;
		}

		// Reached for names outside the six handled ones; effects is not modified.
		return null;
	}
}
