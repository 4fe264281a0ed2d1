/*
 * Chooses and builds the PixelConverter for a pair of pixel formats by testing conditions in a
 * fixed order. The first test is a custom block converter in mode 2. The second is a plain copy,
 * when the color spaces match and canCopyDirectly allows it. After that, one branch per source
 * color space narrows the choice by destination color space and bit depths. canCopyDirectly and
 * palettesEquivalent decide whether indexed palettes line up index for index. Each chosen
 * converter gets its own copy of the destination context, and any combination with no branch
 * raises NotImplementedException naming both formats.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.codecs.BlockConverter;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.Transformer;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Factory for pixel converters.
 */
public class ConverterFactory
{
	/**
	 * Creates a pixel converter.
	 *
	 * @param sourcePalette
	 *            The source palette. May be null if not required.
	 * @param sourceFormat
	 *            The pixel format of source buffer.
	 * @param destinationColorPalette
	 *            The destination palette. May be null if not required.
	 * @param destinationFormat
	 *            The pixel format of destination buffer.
	 * @param conversionMode
	 *            The conversion options.
	 * @param blockConverter
	 *            Optional block converter used to support custom conversion algorithm.
	 * @param fallbackIndex
	 *            The palette index used as fallback.
	 * @return The converter for the formats.
	 */
	public static PixelConverter create(int destStride, int sourceStride, int sourceX, PaletteAccess sourcePalette, PixelFormat sourceFormat, PixelContext destinationContext, PaletteAccess destinationColorPalette, PixelFormat destinationFormat, int destX, int conversionMode, Transformer errorTransformer, BlockConverter blockConverter, int fallbackIndex)
	{
        // Both bit counts are read once here and reused by canCopyDirectly, the fallback-index
        // range check and the indexed-source branches further down.
        int sourceBitCount = sourceFormat.getBitsPerPixel();
        int destinationBitCount = destinationFormat.getBitsPerPixel();
		PixelConverter pixelConverter;
        // mode 2 converts through the custom block converter when one is given
        if ((conversionMode == 2) && (blockConverter != null))
		{
            // This test comes before every other one, so in mode 2 a supplied block converter
            // handles even identical formats. In mode 2 without a block converter, the factory
            // falls through to the format-specific converters.
            pixelConverter = new ColorMappedConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, blockConverter);
		}
        else if ((sourceFormat.getColorSpace() == destinationFormat.getColorSpace()) && canCopyDirectly(sourcePalette, destinationColorPalette, conversionMode, sourceBitCount, destinationBitCount))
		{
            // The color-space comparison short-circuits, so canCopyDirectly, and the palette
            // exceptions it can throw in mode 1, run only when both formats share a color space.
            // Only the source format is passed, and it is used for both sides.
            pixelConverter = new DirectCopyConverter(destStride, sourceStride, sourceX, destinationContext.copy(), destX, sourceFormat);
		}
		else if (sourceFormat.getColorSpace() == 0)
		{
            // For source color space 0, the destination color space and depths are tested in
            // order, and the first match wins. A destination in color space 4 takes this converter
            // whatever its bit depth.
            if (destinationFormat.getColorSpace() == 4)
			{
                pixelConverter = new RgbToCmyk2(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if ((destinationFormat.getColorSpace() == 0) && (destinationFormat.getBitsPerPixel() == 16))
			{
                // A source in the same color space 0 reaches this branch only when the direct copy
                // was refused, for example because the bit counts differ, or in mode 2 without a
                // block converter.
                pixelConverter = new GrayToGrayAlpha(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getColorSpace() == 3 && sourceFormat.getBitsPerPixel() == 8)
			{
                // This branch requires an 8-bit source. A 16-bit source converting to color space
                // 3 is handled in the 16-bit sub-branch below.
                pixelConverter = new GrayToYcbcrPacked(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (((destinationFormat.getBitsPerPixel() == 24) && ((destinationFormat.getColorSpace() == 1) || (destinationFormat.getColorSpace() == 2))) && (sourceFormat.getBitsPerPixel() == 8))
			{
                // A 24-bit destination in either color space 1 or color space 2 uses the same
                // converter when the source has 8 bits.
                pixelConverter = new GrayToRgb(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (((destinationFormat.getBitsPerPixel() == 32) && (destinationFormat.getColorSpace() == 1)) && (sourceFormat.getBitsPerPixel() == 8))
			{
                // A 32-bit destination is split by color space: color space 1 takes this
                // converter, and color space 2 takes the next one.
                pixelConverter = new GrayToRgbSkipAlpha(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (((destinationFormat.getColorSpace() == 2) && (destinationFormat.getBitsPerPixel() == 32)) && (sourceFormat.getBitsPerPixel() == 8))
			{
                pixelConverter = new GrayToRgba(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if ((sourceFormat.getBitsPerPixel() == 16))
			{
                // The 16-bit source sub-branch is reached only when none of the 8-bit-source tests
                // above matched, or when the destination is in color space 4 (caught first).
                if (destinationFormat.getColorSpace() == 3)
				{
                    pixelConverter = new GrayToYcbcr(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
                else if ((destinationFormat.getBitsPerPixel() == 24) && (destinationFormat.getColorSpace() == 1))
				{
                    pixelConverter = new GrayAlphaToRgb(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
                else if ((destinationFormat.getBitsPerPixel() == 32) && (destinationFormat.getColorSpace() == 1))
				{
                    pixelConverter = new GrayAlphaToArgb(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
                else if ((destinationFormat.getBitsPerPixel() == 16) && (destinationFormat.getColorSpace() == 1))
				{
                    // A 16-bit destination in color space 1 is reached only from a 16-bit source,
                    // so both buffers step two bytes per pixel.
                    pixelConverter = new Gray16ToRgb555Converter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
                else if ((destinationFormat.getColorSpace() == 2) && (destinationFormat.getBitsPerPixel() == 32))
				{
                    pixelConverter = new GrayAlphaToRgba(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
                else if ((destinationFormat.getColorSpace() == 2) && (destinationFormat.getBitsPerPixel() == 24))
				{
                    pixelConverter = new GrayAlphaToRgbStrided(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
                else if (destinationFormat.getBitsPerPixel() == 8)
				{
                    // Any 8-bit destination not matched by the tests above ends here, whatever its
                    // color space.
                    pixelConverter = new GrayAlphaToGray(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
				else
				{
					// The message passes both PixelFormat objects as format arguments, so the
					// caller sees which pair had no converter.
					throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
				}
			}
			else
			{
				// An 8-bit source with an unmatched destination, or any source depth other than 8
				// or 16, ends here.
				throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
			}
		}
        else if (sourceFormat.getColorSpace() == 3)
		{
            // For source color space 3, each 24-bit and 32-bit destination is split between color
            // spaces 1 and 2, each with its own converter.
            if (((destinationFormat.getBitsPerPixel() == 24) && (destinationFormat.getColorSpace() == 2)))
			{
                // A 24-bit destination in color space 2 takes this converter, while a 24-bit
                // destination in color space 1 is matched further down by a different one.
                pixelConverter = new Ycc24ToRgb24Fixed16(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (((destinationFormat.getBitsPerPixel() == 32) && (destinationFormat.getColorSpace() == 2)))
			{
                pixelConverter = new YccToRgbConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getBitsPerPixel() == 24 && destinationFormat.getColorSpace() == 1)
			{
                pixelConverter = new Ycc24ToRgb24Fixed13(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if ((destinationFormat.getBitsPerPixel() == 16) && (destinationFormat.getColorSpace() == 1))
			{
                pixelConverter = new Ycc24ToRgb555(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if ((destinationFormat.getBitsPerPixel() == 32) && (destinationFormat.getColorSpace() == 1))
			{
                pixelConverter = new YccToRgbTable(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getColorSpace() == 4)
			{
                // A destination in color space 4 takes this converter at any bit depth.
                pixelConverter = new YcckToCmykConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if ((destinationFormat.getColorSpace() == 0) && (destinationFormat.getBitsPerPixel() == 8))
			{
                // Color space 0 destinations are told apart by depth: 8 bits here and 16 bits in
                // the next branch.
                pixelConverter = new Bgr24ToGray8(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if ((destinationFormat.getColorSpace() == 0) && (destinationFormat.getBitsPerPixel() == 16))
			{
                pixelConverter = new Bgr24ToGrayAlpha16(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if ((destinationFormat.getBitsPerPixel() == 8))
			{
                // This catches every remaining 8-bit destination outside color space 0, which is
                // already taken above. It is one of the few constructors here that receives the
                // destination palette and the fallback index.
                pixelConverter = new Ycc24ToPacked1Bit(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, destinationColorPalette, fallbackIndex);
			}
			else
			{
				throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
			}
		}
        else if (sourceFormat.getColorSpace() == 4)
		{
            // For source color space 4, each destination is matched on its color space and exact
            // bit depth. Color space 3 is the exception: it is accepted at any depth.
            if (destinationFormat.getColorSpace() == 1 && destinationFormat.getBitsPerPixel() == 24)
			{
                pixelConverter = new CmykToRgbRows(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getColorSpace() == 1 && destinationFormat.getBitsPerPixel() == 16)
			{
                // A 16-bit destination in color space 1 takes this converter.
                pixelConverter = new RgbaToRgb555(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getColorSpace() == 1 && destinationFormat.getBitsPerPixel() == 32)
			{
                pixelConverter = new CmykToRgba(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getColorSpace() == 2 && destinationFormat.getBitsPerPixel() == 32)
			{
                pixelConverter = new CmykToRgbaPacked(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getColorSpace() == 2 && destinationFormat.getBitsPerPixel() == 24)
			{
                pixelConverter = new CmykToRgbPacked(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getColorSpace() == 0 && destinationFormat.getBitsPerPixel() == 16)
			{
                // Color space 0 destinations take one converter for 16 bits and another for 8
                // bits.
                pixelConverter = new CmykToGrayWithAlpha(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getColorSpace() == 0 && destinationFormat.getBitsPerPixel() == 8)
			{
                pixelConverter = new Bgra32ToGray8(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getColorSpace() == 3)
			{
                // Every destination in color space 3 maps here regardless of its depth.
                pixelConverter = new CmykToYCbCrConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
			else
			{
				throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
			}
		}
        else if (((sourceFormat.getColorSpace() == 0)))
		{
            if ((((destinationFormat.getColorSpace() == 1) || (destinationFormat.getColorSpace() == 2))) && (destinationFormat.getBitsPerPixel() == 24))
			{
                pixelConverter = new GrayToRgb(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (((destinationFormat.getColorSpace() == 1) || (destinationFormat.getColorSpace() == 2)) && (destinationFormat.getBitsPerPixel() == 32))
			{
                pixelConverter = new GrayToRgbSkipAlpha(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
            else if (destinationFormat.getColorSpace() == 3)
			{
                pixelConverter = new GrayToYcbcrPacked(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
			else
			{
				throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
			}
		}
        else if (sourceFormat.getColorSpace() == 5)
		{
            // A source in color space 5 supports only destinations in color space 4, at any depth.
            // Every other destination throws.
            if (destinationFormat.getColorSpace() == 4)
			{
                pixelConverter = new YcckToRgbInverted(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
			}
			else
			{
				throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
			}
		}
        else if (sourceFormat.getColorSpace() == 2)
		{
			// For source color space 2, nested switches select on source depth, then destination
			// color space, then destination depth. Each innermost default throws, so no path
			// leaves pixelConverter unassigned.
			switch (sourceFormat.getBitsPerPixel())
			{
				case 24:
					switch (destinationFormat.getColorSpace())
					{
						case 0:
							switch (destinationFormat.getBitsPerPixel())
							{
								case 8:
                                    pixelConverter = new Rgb24ToGray(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
									break;
								case 16:
                                    pixelConverter = new Rgb24ToGrayAlpha(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
									break;
								default:
									throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
							}
							// Without this break, control would fall into case 1 and either
							// overwrite the converter chosen above or throw.
							break; 
						case 1:
							switch (destinationFormat.getBitsPerPixel())
							{
								case 24:
                                    // 24-bit sources are split by destination depth: 24 bits takes
                                    // this converter, 32 bits the next, and 16 bits the one after.
                                    pixelConverter = new ReverseChannelOrder24(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
									break;
								case 32:
                                    pixelConverter = new Bgr24ToArgb32(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
									break;
								case 16:
                                    pixelConverter = new Bgr24ToRgb555(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
									break;
								default:
									throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
							}
							break;
						case 2:
							// The same color space with equal 24-bit depth never reaches here
							// unless the direct copy was refused in mode 2. That is why only a
							// 32-bit target is listed.
							if (destinationFormat.getBitsPerPixel() == 32)
							{
                                pixelConverter = new Rgb24ToArgb32(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							}
							else
							{
								throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
							}
							break;
						case 3:
                            // Destinations in color space 3 or 4 take a single converter each, at
                            // any depth.
                            pixelConverter = new RgbToYCbCr(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							break;
						case 4:
                            pixelConverter = new Rgb8ToCmyk(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							break;
						default:
							throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
					}
					break;
				case 32:
					switch (destinationFormat.getColorSpace())
					{
						case 0:
							switch (destinationFormat.getBitsPerPixel())
							{
								case 8:
                                    // From a 32-bit source, an 8-bit destination in color space 0
                                    // takes this converter and a 16-bit one takes the next.
                                    pixelConverter = new RgbToGrayscaleStepConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
									break;

								case 16:
                                    pixelConverter = new GrayscaleWithAlphaConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
									break;

								default:
									throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
							}
							break;
						case 1:
							switch (destinationFormat.getBitsPerPixel())
							{
								case 8:
                                    // An 8-bit destination receives the destination palette and
                                    // fallback index. Any depth not listed, such as 1 or 4 bits,
                                    // reaches the default and throws.
                                    pixelConverter = new ArgbPaletteBitPacker(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, destinationColorPalette, fallbackIndex);
									break;
								case 32:
                                    pixelConverter = new Bgra32ToRgba32(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
									break;
								case 24:
                                    pixelConverter = new Bgra32ToRgb24(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
									break;
								case 16:
                                    pixelConverter = new Bgra32ToRgb555(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
									break;
								default:
									throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
							}
							break;
						case 2:
							// A 32-bit destination in the same color space is normally taken by
							// the direct-copy test. Here only a 24-bit target is accepted.
							if (destinationFormat.getBitsPerPixel() == 24)
							{
                                pixelConverter = new Bgra32ToBgr24(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							}
							else
							{
								throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
							}
							break;
						case 3:
                            // Cases 3 and 4 accept any destination depth and pick their converter
                            // by color space alone.
                            pixelConverter = new Bgra32ToYcbcr24(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							break;
						case 4:
                            pixelConverter = new CmykToRgbConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							break;
						default:
							throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
					}
					break;
				// Source color space 2 supports only 24-bit and 32-bit sources. Any other depth
				// throws here.
				default:
					throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
			}
		}
		else if (sourceFormat.getColorSpace() == 1)
		{
            if (canCopyDirectly(sourcePalette, destinationColorPalette, conversionMode, sourceBitCount, destinationBitCount) && (destinationFormat.getColorSpace() == 1))
			{
                pixelConverter = new DirectCopyConverter(destStride, sourceStride, sourceX, destinationContext.copy(), destX, sourceFormat);
			}
            else if ((conversionMode != 2) && (destinationBitCount <= 8) && (fallbackIndex >= (int) MathHelper.pow(2.0, destinationBitCount)))
			{
                // Outside mode 2, a destination of 8 bits or fewer limits the fallback index to
                // below 2 raised to the destination depth. For example, a 4-bit destination allows
                // 0 through 15, and 16 throws. This check precedes every indexed converter below.
                throw new ArgumentOutOfRangeException("fallbackIndex", StringHelper.concatObjects(new Object[]{"Cannot use fallback index since the index value is out of range for the ", destinationFormat, " format."}));
			}
            else if ((sourceBitCount == 16))
			{
                if ((destinationBitCount <= 8))
				{
                    // A 16-bit source is split by destination depth: 8 bits or fewer are packed
                    // through the destination palette with the fallback index, and 24 bits take a
                    // converter of their own.
                    pixelConverter = new Rgb555IndexedPacker(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, destinationColorPalette, fallbackIndex);
				}
                else if ((destinationBitCount == 24))
				{
                    pixelConverter = new Rgb555ToBgr(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
				else
				{
                    // Any other destination depth, such as 16 or 32, takes this converter whatever
                    // the destination color space.
                    pixelConverter = new Rgb555ToBgra(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
			}
            else if ((sourceBitCount == 24))
			{
                if ((destinationBitCount <= 8) && (destinationFormat.getColorSpace() == 1))
				{
                    // For a 24-bit source, destinations in color space 1 are matched by depth
                    // first. Destinations in other color spaces fall to the switch below.
                    pixelConverter = new BitonalPacker(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, destinationColorPalette, fallbackIndex);
				}
                else if ((destinationBitCount == 16) && (destinationFormat.getColorSpace() == 1))
				{
                    pixelConverter = new Rgb24ToRgb555(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
                else if ((destinationBitCount == 32) && (destinationFormat.getColorSpace() == 1))
				{
                    pixelConverter = new AppendOpaqueAlpha(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
				else
				{
					switch (destinationFormat.getColorSpace())
					{
						case 0:
                            // Every color space 0 destination uses this converter, whatever its
                            // depth.
                            pixelConverter = new RgbToGray(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							break;
						case 2:

							if (destinationFormat.getBitsPerPixel() == 24)
							{
                                // For color space 2, only 24-bit and 32-bit destinations are
                                // supported.
                                pixelConverter = new SwapRedBlue24(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							}
							else if (destinationFormat.getBitsPerPixel() == 32)
							{
                                pixelConverter = new SwapRedBlueArgb32(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							}
							else
							{
								throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
							}
							break;

						case 3:
                            // Color spaces 3 and 4 each take one converter at any destination
                            // depth.
                            pixelConverter = new BgrToYCbCr(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							break;
						case 4:
                            pixelConverter = new RgbToCmyk(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							break;
						default:
							throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
					}
				}
			}
            else if ((sourceBitCount == 32))
			{
                if (((destinationBitCount <= 8) && (destinationFormat.getColorSpace() == 1)))
				{
                    // A 32-bit source follows the same layout as the 24-bit branch. Color space 1
                    // destinations are tested by depth first, then the switch handles other color
                    // spaces.
                    pixelConverter = new PaletteIndexedBitPacker(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, destinationColorPalette, fallbackIndex);
				}
                else if ((destinationBitCount == 16) && (destinationFormat.getColorSpace() == 1))
				{
                    pixelConverter = new Rgb555PackingConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
                else if ((destinationBitCount == 24) && (destinationFormat.getColorSpace() == 1))
				{
                    pixelConverter = new RgbaToRgbConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
				}
				else
				{
					switch (destinationFormat.getColorSpace())
					{
						case 0:
                            // Every color space 0 destination takes this converter regardless of
                            // its depth.
                            pixelConverter = new RgbToGrayscaleConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							break;
						case 2:

							if (destinationFormat.getBitsPerPixel() == 24)
							{
                                // A 24-bit destination in color space 2 takes this converter, a
                                // 32-bit one takes the next, and any other depth throws.
                                pixelConverter = new Bgra32ToRgb24(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							}
							else if (destinationFormat.getBitsPerPixel() == 32)
							{
                                pixelConverter = new Bgra32ToRgba32(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							}
							else
							{
								throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
							}
							break;
						case 3:
                            // Color spaces 3 and 4 each take a single converter at any destination
                            // depth.
                            pixelConverter = new BgrToYCbCrConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							break;
						case 4:
                            pixelConverter = new CmykToRgbaConverter(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
							break;
						default:
							throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
					}
				}
			}
            else if (sourceBitCount == destinationBitCount)
			{
                // Source depths other than 16, 24 or 32 arrive here. With equal depths, this
                // converter receives both palettes, the mode, the error transformer and the
                // fallback index.
                pixelConverter = new PaletteMapper(destStride, sourceStride, sourceX, sourcePalette, sourceFormat, destinationContext.copy(), destX, destinationColorPalette, conversionMode, errorTransformer, fallbackIndex);
			}
			else
			{
                if (sourceBitCount > destinationBitCount)
				{
                    // When the destination has fewer bits than the source, this converter is
                    // chosen. It receives the same palette and mode arguments, plus the
                    // destination format.
                    pixelConverter = new PackedIndexedRowWriter(destStride, sourceStride, sourceX, sourcePalette, sourceFormat, destinationContext.copy(), destX, destinationColorPalette, destinationFormat, conversionMode, errorTransformer, fallbackIndex);
				}
                else if (sourceBitCount <= 8 && destinationBitCount <= 8)
				{
                    // This branch covers both depths being 8 bits or fewer, with the source
                    // narrower than the destination, for example 4 to 8 bits.
                    pixelConverter = new IndexedPaletteMapper(destStride, sourceStride, sourceX, sourcePalette, sourceFormat, destinationContext.copy(), destX, destinationColorPalette, destinationFormat, conversionMode, errorTransformer, fallbackIndex);
				}
				else 
				{
					// here we unpack
                    if (destinationBitCount == 16)
					{
						switch (destinationFormat.getColorSpace())
						{
							case 0:
                                // Unpacking into 16 bits looks colors up in the source palette
                                // only. The destination palette is not passed to these converters.
                                pixelConverter = new GrayscaleLookup(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, sourcePalette);
								break;
							case 1:
                                pixelConverter = new Rgb555Lookup(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, sourcePalette);
								break;
							default:
								throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
						}
					}
                    else if (destinationBitCount == 24)
					{
						switch (destinationFormat.getColorSpace())
						{
							case 1:
                                // A 24-bit destination uses one lookup converter for color space 1
                                // and another for color space 2.
                                pixelConverter = new Bgr24Lookup(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, sourcePalette);
								break;
							case 2:
                                pixelConverter = new Rgb24Lookup(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, sourcePalette);
								break;
							default:
								throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
						}
					}
					else
					{
						switch (destinationFormat.getColorSpace())
						{
							case 1:
                                // Every destination depth other than 16 or 24 ends up in this
                                // switch, which selects only on color space 1 or 2.
                                pixelConverter = new Argb32Lookup(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, sourcePalette);
								break;
							case 2:
                                pixelConverter = new Rgba32Lookup(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX, sourcePalette);
								break;
							default:
								throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
						}
					}
				}
			}
		}
		else
		{
			// Any source color space that no branch above handles throws here.
			throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourceFormat, destinationFormat}));
		}
		// Every branch that does not throw assigns pixelConverter exactly once, which the Java
		// compiler's definite-assignment check enforces.
		return pixelConverter;
	}

	/**
	 * Checks whether the pixels can be copied without conversion.
	 */
	private static boolean canCopyDirectly(PaletteAccess sourcePalette, PaletteAccess destinationColorPalette, int conversionMode, int sourceBitCount, int destinationBitCount)
	{
		// The result is true only when buffers can be copied byte for byte. Mode 1 compares
		// palettes, mode 2 never copies, and any other mode compares bit counts alone.
		boolean result;
		if (conversionMode == 1)
		{
			// In mode 1, an indexed depth of 8 bits or fewer with no palette throws before any
			// comparison. For example, an 8-bit source with a null source palette throws even if
			// the destination matches.
			if (sourceBitCount <= 8 && sourcePalette == null)
			{
				throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");
			}
			if (destinationBitCount <= 8 && destinationColorPalette == null)
			{
				throw new ArgumentNullException("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
			}
			// With equal bit counts above 8, this returns true without touching the palettes, so
			// null palettes are allowed there.
			result = palettesEquivalent(sourcePalette, destinationColorPalette, sourceBitCount, destinationBitCount);
		}
		else
		{
			// For example, mode 0 with 24 and 24 bits gives true, mode 0 with 24 and 32 bits gives
			// false, and mode 2 always gives false.
			result = (sourceBitCount == destinationBitCount) && (!(conversionMode == 2));
		}

		return result;
	}

	/// <summary>
	/// Checks if the source and destination palette are equivalent so they can
	/// be directly copied.
	/// </summary>
	private static boolean palettesEquivalent(PaletteAccess sourcePalette, PaletteAccess destinationColorPalette, int sourceBitCount, int destinationBitCount)
	{
		// Unequal bit counts always yield false. Equal counts above 8 skip the palette check and
		// yield true.
		boolean result = sourceBitCount == destinationBitCount;
		if (result && sourceBitCount <= 8)
		{
			// The very same palette object on both sides is accepted immediately, with no
			// per-entry comparison.
			result = TypeHelper.isSameReference(sourcePalette, destinationColorPalette);
			if (!result)
			{
				result = true;
				int[] sourceColors = sourcePalette.getValues();
				int[] destinationColors = destinationColorPalette.getValues();
				// The number of entries each depth can address is 2 raised to the bit count, for
				// example 16 for 4 bits and 256 for 8 bits.
				int sourceColorCount = (int) MathHelper.pow(2.0, sourceBitCount);
				int destinationColorCount = (int) MathHelper.pow(2.0, destinationBitCount);

				//destination palette can be larger than image palette
				final int actualSourceColorCount = MathHelper.min(sourceColors.length, sourceColorCount);
				final int actualDestinationColorCount = MathHelper.min(destinationColors.length, destinationColorCount);

				// The destination must hold at least as many usable entries as the source. If it
				// holds fewer, the palettes are not equivalent.
				if (actualDestinationColorCount >= actualSourceColorCount)
				{
					// Because of the check above, this minimum always equals
					// actualSourceColorCount, so every usable source entry is checked.
					final int lastPossibleIndex = MathHelper.min(actualSourceColorCount, actualDestinationColorCount);
					for (int index = 0; index < lastPossibleIndex; index++)
					{
						// Each source color must map through the destination palette's
						// nearest-index search back to its own index. For example, if source entry
						// 3 maps to destination index 5, the result is false.
						if (destinationColorPalette.nearestIndex(sourceColors[index]) != index)
						{
							return false;
						}
					}
				}
				else
				{
					return false;
				}
			}
		}

		// The result is false only for unequal bit counts. Otherwise it is true, either from the
		// depth check, from reference equality, or after all entries matched.
		return result;
	}
}
