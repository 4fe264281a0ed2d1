/*
 * Picks and builds the GroupCode row converter for a pair of source and destination pixel formats.
 * create tries, in order, a palette color converter for palette mode 2, a plain copy when color
 * types match and isDirectCopy agrees, then branches on the source color type and both bit depths.
 * It returns the first converter whose conditions hold and throws NotImplementedException for
 * pairs no branch covers, so it never returns null. isDirectCopy and isPaletteMatch decide whether
 * pixels can be copied unchanged, which in palette mode 1 means comparing palettes entry by entry.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.colorconvert.CmykToRgbConverter;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;
import com.aspose.python.pdf.internal.imaging.internal.palette.PaletteColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.palette.PaletteTransform;

public class LightList {
    /**
     * rawFormat and hashMapValue are the source and target formats, palette is passed where
     * converters take destStride, hashMap goes to isDirectCopy as paletteMode, and i is checked as
     * fallbackIndex. Branch order matters: an earlier match hides a later one for the same format
     * pair.
     */
    public static GroupCode create(int width, int height, int lines, Palette rawPalette, PixelFormat rawFormat,
                                   Rectangle2 groupCode,
                                   Palette element, PixelFormat hashMapValue,
                                   int palette, int hashMap,
                                   PaletteTransform arrayList,
                                   PaletteColorConverter iterator, int i) {
        // Both depths are read once here and reused by isDirectCopy and by the depth tests on
        // color type 1 sources further down.
        int bitsPerPixel = rawFormat.getBitsPerPixel();
        int bitsPerPixel2 = hashMapValue.getBitsPerPixel();
        // Palette mode 2 with a converter wins before any format test, even for identical formats;
        // with a null iterator it falls through, and isDirectCopy then returns false for mode 2.
        if (hashMap == 2 && iterator != null) {
            return new IndexedColorConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, iterator);
        }
        // For a palette mode other than 1 or 2, equal depth is enough: two 24-bit formats of one
        // color type get a plain copy. In mode 1 isDirectCopy may throw when a palette for an
        // 8-bit-or-less format is null. rawFormat is the only format DirectCopyConverter gets.
        if (rawFormat.getColorType() == hashMapValue.getColorType() && isDirectCopy(rawPalette, element, hashMap, bitsPerPixel, bitsPerPixel2)) {
            return new DirectCopyConverter(width, height, lines, groupCode.getStride(), palette, rawFormat);
        }
        // Source color type 0: tests run in order and the first match wins, e.g. a 16-bit source
        // with a color type 3 target skips the 8-bit-only test below and ends at GrayToYuvPacked.
        if (rawFormat.getColorType() == 0) {
            if (hashMapValue.getColorType() == 4) {
                return new RgbToCmyk(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            // A 16-bit source with this target and an equal palette mode other than 1 or 2 was
            // already taken by the direct copy above, so that pair never reaches here.
            if (hashMapValue.getColorType() == 0 && hashMapValue.getBitsPerPixel() == 16) {
                return new GrayToGrayAlpha(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 3 && rawFormat.getBitsPerPixel() == 8) {
                return new GrayToYuvSeparate(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getBitsPerPixel() == 24 && hashMapValue.getColorType() == 1 && rawFormat.getBitsPerPixel() == 8) {
                return new Rgb24Copy(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getBitsPerPixel() == 32 && hashMapValue.getColorType() == 1 && rawFormat.getBitsPerPixel() == 8) {
                return new Rgb32ToRgb24(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 2 && hashMapValue.getBitsPerPixel() == 32 && rawFormat.getBitsPerPixel() == 8) {
                return new Rgb24ToRgba32(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            // Only 16-bit sources get these further targets; an 8-bit source to an 8-bit color
            // type 1 target matches nothing above and reaches the throw.
            if (rawFormat.getBitsPerPixel() == 16) {
                if (hashMapValue.getColorType() == 3) {
                    return new GrayToYuvPacked(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                if (hashMapValue.getBitsPerPixel() == 24 && hashMapValue.getColorType() == 1) {
                    return new Gray16ToRgb24(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                if (hashMapValue.getBitsPerPixel() == 32 && hashMapValue.getColorType() == 1) {
                    return new Gray16ToArgb32(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                if (hashMapValue.getBitsPerPixel() == 16 && hashMapValue.getColorType() == 1) {
                    return new Gray16ToRgb555(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                if (hashMapValue.getColorType() == 2 && hashMapValue.getBitsPerPixel() == 32) {
                    return new Gray16ToRgba32(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                if (hashMapValue.getColorType() == 2 && hashMapValue.getBitsPerPixel() == 24) {
                    return new Gray16ToRgb24Strided(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                // Any other 8-bit target of a 16-bit source, whatever its color type.
                if (hashMapValue.getBitsPerPixel() == 8) {
                    return new Gray16ToGray8(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
            }
            throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
        }
        // Source color type 3: specific depth and type pairs first, then a general 8-bit target
        // case.
        if (rawFormat.getColorType() == 3) {
            if (hashMapValue.getBitsPerPixel() == 24 && hashMapValue.getColorType() == 2) {
                return new IndexedToRgb24Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getBitsPerPixel() == 32 && hashMapValue.getColorType() == 2) {
                return new IndexedToRgb32Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getBitsPerPixel() == 24 && hashMapValue.getColorType() == 1) {
                return new IndexedToBgr24Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getBitsPerPixel() == 16 && hashMapValue.getColorType() == 1) {
                return new IndexedToBgr16Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getBitsPerPixel() == 32 && hashMapValue.getColorType() == 1) {
                return new IndexedToBgr32Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 4) {
                return new IndexedToCmykConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            // Must stay before the 8-bit test below, which would otherwise catch an 8-bit color
            // type 0 target too.
            if (hashMapValue.getColorType() == 0 && hashMapValue.getBitsPerPixel() == 8) {
                return new IndexedToGray8Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 0 && hashMapValue.getBitsPerPixel() == 16) {
                return new IndexedToGray16Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            // Any 8-bit target not matched above gets IndexedPaletteConverter, the only converter
            // in this branch built with element and i.
            if (hashMapValue.getBitsPerPixel() == 8) {
                return new IndexedPaletteConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, element, i);
            }
            throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
        }
        // Source color type 4: target color types 1, 2 and 0 need an exact depth; color type 3
        // accepts any depth.
        if (rawFormat.getColorType() == 4) {
            if (hashMapValue.getColorType() == 1 && hashMapValue.getBitsPerPixel() == 24) {
                return new CmykToBgrConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 1 && hashMapValue.getBitsPerPixel() == 16) {
                return new CmykToRgb555Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 1 && hashMapValue.getBitsPerPixel() == 32) {
                return new CmykToBgraConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 2 && hashMapValue.getBitsPerPixel() == 32) {
                return new CmykToBgraStridedConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 2 && hashMapValue.getBitsPerPixel() == 24) {
                return new CmykToBgrPreparedConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 0 && hashMapValue.getBitsPerPixel() == 16) {
                return new CmykToGrayAlphaConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 0 && hashMapValue.getBitsPerPixel() == 8) {
                return new CmykToGrayConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            if (hashMapValue.getColorType() == 3) {
                return new CmykToYcbcr(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
        }
        if (rawFormat.getColorType() == 0) {
            if (hashMapValue.getColorType() != 1 && hashMapValue.getColorType() != 2 || hashMapValue.getBitsPerPixel() != 24) {
                if ((hashMapValue.getColorType() == 1 || hashMapValue.getColorType() == 2) && hashMapValue.getBitsPerPixel() == 32) {
                    return new Rgb32ToRgb24(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                if (hashMapValue.getColorType() == 3) {
                    return new GrayToYuvSeparate(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
            }
            return new Rgb24Copy(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
        }
        // Source color type 5 converts only to color type 4.
        if (rawFormat.getColorType() == 5) {
            if (hashMapValue.getColorType() == 4) {
                return new ColorTransform(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
        }
        // Source color type 2 supports just 24-bit and 32-bit sources; the nested switches pick by
        // target color type, then target depth, and any other value throws.
        if (rawFormat.getColorType() == 2) {
            switch (rawFormat.getBitsPerPixel()) {
                case 24:
                    switch (hashMapValue.getColorType()) {
                        case 0:
                            switch (hashMapValue.getBitsPerPixel()) {
                                case 8:
                                    return new RgbToGray(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                                case 16:
                                    return new RgbToGrayAlpha(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                                default:
                                    throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                            }
                        case 1:
                            switch (hashMapValue.getBitsPerPixel()) {
                                case 16:
                                    return new Rgb888ToRgb555(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                                case 24:
                                    return new BgrToRgb(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                                case 32:
                                    return new BgrToRgbaConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                                default:
                                    throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                            }
                        case 2:
                            if (hashMapValue.getBitsPerPixel() == 32) {
                                return new RgbToRgbaCopyConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                            }
                            throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                        // Target color type 3 is accepted at any depth.
                        case 3:
                            return new RgbToYcbcrConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                        case 4:
                            return new CmykToRgba(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                        default:
                            throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                    }
                case 32:
                    switch (hashMapValue.getColorType()) {
                        case 0:
                            switch (hashMapValue.getBitsPerPixel()) {
                                case 8:
                                    return new GrayDroppedAlphaConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                                case 16:
                                    return new GrayAlphaConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                                default:
                                    throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                            }
                        case 1:
                            switch (hashMapValue.getBitsPerPixel()) {
                                case 8:
                                    // The 8-bit target is the only case here whose converter takes
                                    // element and i.
                                    return new PalettePackingConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, element, i);
                                case 16:
                                    return new Rgb555Converter2(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                                case 24:
                                    return new ChannelReorderConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                                case 32:
                                    return new BgraToRgba(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                                default:
                                    throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                            }
                        case 2:
                            if (hashMapValue.getBitsPerPixel() == 24) {
                                return new Rgba32ToRgb24(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                            }
                            throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                        case 3:
                            return new RgbaToYcbcr(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                        case 4:
                            return new CmykToRgbConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                        default:
                            throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                    }
                default:
                    throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
            }
        }
        // Past this test only color type 1 sources remain; every other type either returned or
        // threw above.
        if (rawFormat.getColorType() != 1) {
            throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
        }
        if (isDirectCopy(rawPalette, element, hashMap, bitsPerPixel, bitsPerPixel2) && hashMapValue.getColorType() == 1) {
            return new DirectCopyConverter(width, height, lines, groupCode.getStride(), palette, rawFormat);
        }
        // Unless the palette mode is 2, targets of 8 bits or less need i below 2^depth; e.g. a
        // 4-bit target allows indices 0 to 15, so i = 16 throws. This check runs before any of the
        // converters below are chosen, including ones that do not take i.
        if (hashMap != 2 && bitsPerPixel2 <= 8 && i >= ((int) MathUtils.pow(2.0d, bitsPerPixel2))) {
            throw new ArgumentOutOfRangeException("fallbackIndex", StringHelper.concat(new Object[]{"Cannot use fallback index since the index value is out of range for the ", hashMapValue, " format."}));
        }
        // 16-bit source: a target of 8 bits or less gets the indexed converter, 24 bits the Bgr
        // one, and any other depth Rgb555ToBgraConverter regardless of target color type.
        if (bitsPerPixel == 16) {
            if (bitsPerPixel2 <= 8) {
                return new Rgb555ToIndexedConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, element, i);
            }
            if (bitsPerPixel2 == 24) {
                return new Rgb555ToBgrConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            }
            return new Rgb555ToBgraConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
        }
        // Covers 32-bit sources first, then every depth other than 16, 24 and 32, such as
        // palette-indexed depths of 8 bits or less.
        if (bitsPerPixel != 24) {
            if (bitsPerPixel == 32) {
                if (bitsPerPixel2 <= 8 && hashMapValue.getColorType() == 1) {
                    return new PalettePackingConverter2(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, element, i);
                }
                if (bitsPerPixel2 == 16 && hashMapValue.getColorType() == 1) {
                    return new Rgb555Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                if (bitsPerPixel2 == 24 && hashMapValue.getColorType() == 1) {
                    return new Rgb24Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                // Remaining targets of a 32-bit source are chosen by color type alone, except
                // color type 2, which also needs 24 or 32 bits.
                switch (hashMapValue.getColorType()) {
                    case 0:
                        return new GrayConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                    case 2:
                        if (hashMapValue.getBitsPerPixel() == 24) {
                            return new ChannelReorderConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                        }
                        if (hashMapValue.getBitsPerPixel() == 32) {
                            return new BgraToRgba(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                        }
                        throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                    case 3:
                        return new YCbCrConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                    case 4:
                        return new InvertedCmykConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                    default:
                        throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                }
            }
            // Sources here are neither 16, 24 nor 32 bits. Equal depths go to
            // PaletteIndexedConverter, which also gets both palettes, the palette mode and
            // arrayList.
            if (bitsPerPixel == bitsPerPixel2) {
                return new PaletteIndexedConverter(width, height, lines, rawPalette, rawFormat, groupCode.getStride(), palette, element, hashMap, arrayList, i);
            }
            // A deeper source than target, e.g. 4-bit to 1-bit, lands here; the shallower case,
            // e.g. 1-bit to 4-bit, falls to the next test.
            if (bitsPerPixel > bitsPerPixel2) {
                return new PackedPaletteBitConverter(width, height, lines, rawPalette, rawFormat, groupCode.getStride(), palette, element, hashMapValue, hashMap, arrayList, i);
            }
            if (bitsPerPixel <= 8 && bitsPerPixel2 <= 8) {
                return new PackedPaletteConverter(width, height, lines, rawPalette, rawFormat, groupCode.getStride(), palette, element, hashMapValue, hashMap, arrayList, i);
            }
            // Deeper targets: 16 and 24 bits pick by color type 1 or the other listed type, and
            // any other depth such as 32 goes to the final switch.
            if (bitsPerPixel2 == 16) {
                switch (hashMapValue.getColorType()) {
                    case 0:
                        return new PaletteLookupBuilder(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, rawPalette);
                    case 1:
                        return new PaletteRgb555Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, rawPalette);
                    default:
                        throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                }
            }
            if (bitsPerPixel2 == 24) {
                switch (hashMapValue.getColorType()) {
                    case 1:
                        return new PaletteRgb24Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, rawPalette);
                    case 2:
                        return new PaletteBuilder(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, rawPalette);
                    default:
                        throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
                }
            }
            switch (hashMapValue.getColorType()) {
                case 1:
                    return new PaletteLookupBuilder2(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, rawPalette);
                case 2:
                    return new PaletteLookupConverter2(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, rawPalette);
                default:
                    throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
            }
        }
        // Only 24-bit color type 1 sources reach this point; targets of 8 bits or less take
        // element and i for index lookup.
        if (bitsPerPixel2 <= 8 && hashMapValue.getColorType() == 1) {
            return new PackedBitConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette, element, i);
        }
        if (bitsPerPixel2 == 16 && hashMapValue.getColorType() == 1) {
            return new RgbToRgb555Converter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
        }
        if (bitsPerPixel2 == 32 && hashMapValue.getColorType() == 1) {
            return new RgbToRgbaConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
        }
        // Remaining 24-bit targets are chosen by color type; color type 2 also needs 24 or 32
        // bits, otherwise it throws.
        switch (hashMapValue.getColorType()) {
            case 0:
                return new RgbToGrayConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            case 2:
                if (hashMapValue.getBitsPerPixel() == 24) {
                    return new BgrToRgbConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                if (hashMapValue.getBitsPerPixel() == 32) {
                    return new BgrToRgbaOpaqueConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
                }
                throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
            case 3:
                return new BgrToYcbcrConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            case 4:
                return new RgbToCmykConverter(width, height, lines, rawFormat, groupCode.getStride(), hashMapValue, palette);
            default:
                throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{rawFormat, hashMapValue}));
        }
    }

    /**
     * Mode 2 always yields false and any mode other than 1 or 2 yields true only for equal depths.
     * Mode 1 first requires a palette on each side of 8 bits or less, then defers to
     * isPaletteMatch; e.g. mode 1 with 24 bits on both sides skips both null checks and matches.
     */
    private static boolean isDirectCopy(Palette sourcePalette, Palette destPalette, int paletteMode, int sourceBpp, int destBpp) {
        if (paletteMode != 1) {
            if (sourceBpp == destBpp && paletteMode != 2) {
                return true;
            }
        } else {
            // In palette mode 1 indexed formats need both palettes to be compared
            if (sourceBpp <= 8 && sourcePalette == null) {
                throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");
            }
            if (destBpp <= 8 && destPalette == null) {
                throw new ArgumentNullException("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
            }
            return isPaletteMatch(sourcePalette, destPalette, sourceBpp, destBpp);
        }
        return false;
    }

    /**
     * Different depths never match and equal depths above 8 bits always do. For 8 bits or less,
     * the palettes must be reported equal by ObjectHelper.areEqual or pass the index check below.
     * isDirectCopy's null checks guarantee both palettes here, since equal depths of 8 or less
     * make both checks apply.
     */
    private static boolean isPaletteMatch(Palette sourcePalette, Palette destPalette, int sourceBpp, int destBpp) {
        boolean isDirectCopy = false;
        if (sourceBpp == destBpp) {
            isDirectCopy = true;
            if (sourceBpp <= 8) {
                isDirectCopy = ObjectHelper.areEqual(sourcePalette, destPalette);
                if (!isDirectCopy) {
                    // Unequal palettes still match when every used source entry keeps its index in the destination
                    isDirectCopy = true;
                    int[] sourceEntries = sourcePalette.getEntries();
                    int[] desEntries = destPalette.getEntries();
                    // The depths are equal here, so both counts are the same 2^depth, e.g. 4 for
                    // 2-bit formats.
                    int sourceEntriesCount = (int) MathUtils.pow(2.0d, sourceBpp);
                    int desEntriesCount = (int) MathUtils.pow(2.0d, destBpp);
                    int checkIndexCount1 = MathUtils.min(sourceEntries.length, sourceEntriesCount);
                    int checkIndexCount2 = MathUtils.min(desEntries.length, desEntriesCount);
                    // The destination needs at least as many usable entries as the source: with 2
                    // bits, 4 source entries and 3 destination entries give 4 against 3, so no
                    // match.
                    if (checkIndexCount2 >= checkIndexCount1) {
                        // The test above makes this always checkIndexCount1, so every usable
                        // source entry is checked.
                        int count = MathUtils.min(checkIndexCount1, checkIndexCount2);
                        for (int i = 0; i < count; i++) {
                            // A source color that the destination reports at a different index, or
                            // does not report at that index at all, ends the match, since copied
                            // index bytes would then pick another color.
                            if (destPalette.indexOf(sourceEntries[i]) != i) {
                                isDirectCopy = false;
                                break;
                            }
                        }
                    } else {
                        isDirectCopy = false;
                    }
                }
            }
        }
        return isDirectCopy;
    }
}
