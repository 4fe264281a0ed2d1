/*
 * Builds the adjustment layer that fits a set of layer resource blocks. Each block is tested in
 * turn against a fixed list of resource types. The first match picks the layer type, and that
 * layer's factory or constructor receives the header and the whole blocks array. A mixer block
 * also depends on the header's colour mode. If nothing matches, the result is null. The private
 * constructor leaves the static method as the only entry point.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.adjustment.AdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.BrightnessContrastLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.CmykMixerLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.ColorBalanceLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.CurvesLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.ExposureAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.PhotoFilterLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.HueSaturationAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.InvertAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.LevelsAdjustmentLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.PatternLayer;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.RgbMixerLayer;
import com.aspose.python.pdf.internal.imaging.internal.effects.BrightnessContrastResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.ColorBalanceResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.ColorBase;
import com.aspose.python.pdf.internal.imaging.internal.resources.MixrResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.CurvesResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.ExposureResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.HueSaturationResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.InvertResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.GradientFillEffect;
import com.aspose.python.pdf.internal.imaging.internal.effects.VersionedResourceBlock;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

// <summary>
// Represents a fabric of layer corrections.
// </summary>
public final class EffectFactory {
	// <summary>
	// Initializes a new instance of the <see cref="EffectFactory"/> class.
	// </summary>
	private EffectFactory() {
		 
	}
		
	// <summary>
	// Creates the adjustment layer for the specified headers.
	// </summary>
	// <param name="header">The file header.</param>
	// <param name="blocks">The headers.</param>
	// <returns>The <see cref="AdjustmentLayer" />.</returns>
	public static AdjustmentLayer createFilter(PsdHeader header, PsdBlock[] blocks) {
		// Blocks are scanned in array order, so an earlier matching block wins over any later one.
		// Later blocks are examined only while earlier ones match nothing.
		for (PsdBlock block : blocks) {
			if (TypeChecks.isOfType(block, BrightnessContrastResource.class)) {
				return BrightnessContrastLayer.create(header, blocks);
			}
			if (TypeChecks.isOfType(block, MixrResource.class)) {
				// The mixer variant is chosen by the header's colour mode: 3 yields an RGB mixer
				// and 4 a CMYK mixer, as the inline labels state.
				switch (header.getColorMode()) {
					case 3: // RGB
						return RgbMixerLayer.create(header, blocks);
					case 4: // CMYK
						return CmykMixerLayer.create(header, blocks);
					// For any other mode, break leaves only the switch. The same block is then
					// tested against the remaining types, and after that the loop moves on. For
					// example, a lone mixer block in mode 1 ends in null.
					default:
						break;
				}
			}
			// The checks run in this fixed order, so a block that satisfies more than one type
			// check is handled by the earliest one.
			if (TypeChecks.isOfType(block, ExposureResource.class)) {
				return ExposureAdjustmentLayer.create(header, blocks);
			}
			if (TypeChecks.isOfType(block, ColorBase.class)) {
				return PhotoFilterLayer.createPhoto(header, blocks);
			}
			if (TypeChecks.isOfType(block, HueSaturationResource.class)) {
				return HueSaturationAdjustmentLayer.create(header, blocks);
			}
			if (TypeChecks.isOfType(block, ColorBalanceResource.class)) {
				return new ColorBalanceLayer(header, blocks);
			}
			if (TypeChecks.isOfType(block, VersionedResourceBlock.class)) {
				return LevelsAdjustmentLayer.create(header, blocks);
			}
			if (TypeChecks.isOfType(block, CurvesResource.class)) {
				return CurvesLayer.create(header, blocks);
			}
			if (TypeChecks.isOfType(block, InvertResource.class)) {
				return new InvertAdjustmentLayer(header, blocks);
			}
			if (TypeChecks.isOfType(block, GradientFillEffect.class)) {
				return new PatternLayer(header, blocks);
			}
		}
		
		// This is reached when no block matches, including for an empty blocks array, so callers
		// must handle null.
		return null;
	} 
	
}
