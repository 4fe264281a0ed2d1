/*
 * Picks and prepares a color converter for one pair of source and destination pixel formats. A
 * static table, filled once when the class loads, maps a 64-bit key to an ordered list of
 * candidate entries: the source format id goes in the high 32 bits and the destination format id
 * in the low 32 bits. Each entry decides from bit counts or channel layout whether it fits, and
 * creates a fresh converter by reflection. convert first tries the special paths: a custom
 * converter, a bit-packed copy of same-format data, and a fallback-index range check for source id
 * 1. Only then does it search the table, and it initializes whatever converter it chose with all
 * of the caller's arguments.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.maps.LongKeyedMap;
import com.aspose.python.pdf.internal.graphics.CustomColorConverter;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.IndexedMapFiller;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.CachedPalette;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Registry of pixel converters
 */
public final class PixelConverterRegistry {

    /**
     * Each list keeps its entries in the order the add calls below ran, and findConverter takes
     * the first entry that matches. Reordering these calls can therefore change which converter a
     * given format pair gets.
     */
    private static final LongKeyedMap<ObjectList<ConverterEntry>> registry;

    static {
        // Must exist before any add call runs, because every add call goes through getConverters,
        // which stores new lists in this map.
        registry = new LongKeyedMap<>();

        // Source id 0 to the Rgb24BppPng destination also gets GrayToRgbConverter again on a later
        // line, with channel bits {8}. Both entries land in the same list. A source of 12 bits
        // with channel bits {12} matches only this entry, and an 8-bit source with {8} matches
        // only the later one.
        addByChannelBits(GrayToRgbConverter.class, 0, new int[] { 12 }, PixelFormat.getRgb24BppPng());
        // Source id 3 to Rgb24BppPng is registered again later through addByFormat. That later
        // entry checks only the destination, so it accepts whatever source layout this channel-bit
        // entry rejects, provided the destination matches.
        addByChannelBits(Rgb48PixelConverter.class, 3, new int[] { 12, 12, 12 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(PixelCopyTransform.class, 2, new int[] { 12, 12, 12 }, PixelFormat.getRgb24BppPng());

        addByChannelBits(GrayToCmykConverter.class, 0, new int[] { 8 }, PixelFormat.getCmyk());
        addByChannelBits(GrayscaleAlphaPixelConverter.class, 0, new int[] { 8 }, PixelFormat.getGrayscaleAlpha());
        addByChannelBits(ByteToFloatConverter.class, 0, new int[] { 8 }, PixelFormat.getFloat32());
        addByChannelBits(GrayToYcc420Converter.class, 0, new int[] { 8 }, PixelFormat.getYCbCr());

        addByChannelBits(GrayToRgbConverter.class, 0, new int[] { 8 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(GrayToRgbConverter.class, 0, new int[] { 8 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(GrayToBgra32.class, 0, new int[] { 8 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(GrayToRgba.class, 0, new int[] { 8 }, PixelFormat.getRgba32Bpp());

        addByChannelBits(Gray16ToRgb.class, 0, new int[] { 8, 8 }, PixelFormat.getYCbCr());
        addByChannelBits(Gray16ToRgbRow.class, 0, new int[] { 8, 8 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(Gray16ToRgbaAltRow.class, 0, new int[] { 8, 8 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(Gray16ToGrayAlphaRow.class, 0, new int[] { 8, 8 }, PixelFormat.getRgb16Bpp555());
        addByChannelBits(Gray16ToRgbaRow.class, 0, new int[] { 8, 8 }, PixelFormat.getRgba32Bpp());
        addByChannelBits(GrayToRgbRow.class, 0, new int[] { 8, 8 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(Gray16ToByteRow.class, 0, new int[] { 8, 8 }, PixelFormat.getGrayscale());

        addByChannelBits(Float32ToGrayRow.class, 0, new int[] { 32 }, PixelFormat.getGrayscale());
        addByChannelBits(Float32ToRgbRow.class, 0, new int[] { 32 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(Float32ToRgbRow.class, 0, new int[] { 32 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(Float32ToRgbaRow.class, 0, new int[] { 32 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(Float32ToRgbaRow.class, 0, new int[] { 32 }, PixelFormat.getRgba32Bpp());
        addByChannelBits(GammaToGrayRow.class, 0, new int[] { 32 }, PixelFormat.getCmyk());
        addByChannelBits(Float32ToYuvRow.class, 0, new int[] { 32 }, PixelFormat.getYCbCr());

        // A FormatEntry ignores the source layout entirely. Under this key it catches any source
        // id 3 format whose destination id and bit depth equal Rgb24BppPng's.
        addByFormat(Rgb48PixelConverter.class, 3, PixelFormat.getRgb24BppPng());

        addByFormat(PaletteLookupToRgba.class, 3, PixelFormat.getRgba32Bpp());
        addByFormat(Rgb24BppIndexedConverter.class, 3, PixelFormat.getRgb24Bpp());
        addByFormat(Rgb16Bpp555IndexedConverter.class, 3, PixelFormat.getRgb16Bpp555());
        addByFormat(PaletteToRgba.class, 3, PixelFormat.getRgb32Bpp());
        addByFormat(YCbCrToCmyk.class, 3, PixelFormat.getCmyk());
        addByFormat(GrayscaleIndexedConverter.class, 3, PixelFormat.getGrayscale());
        addByFormat(GrayscaleAlphaIndexedConverter.class, 3, PixelFormat.getGrayscaleAlpha());

        // The bits-per-pixel entries take raw destination ids and match whenever the destination
        // has exactly 8 bits per pixel, whatever the source layout. Each call builds its own key
        // (3, n), so each destination id gets a single-entry list.
        addByBitsPerPixel(IndexedMultiChannelConverter.class, 3, 2, 8);

        addByBitsPerPixel(IndexedMultiChannelConverter.class, 3, 1, 8);
        addByBitsPerPixel(IndexedMultiChannelConverter.class, 3, 4, 8);

        addByBitsPerPixel(IndexedMultiChannelConverter.class, 3, 0, 8);
        addByBitsPerPixel(IndexedMultiChannelConverter.class, 3, 3, 8);
        addByBitsPerPixel(IndexedMultiChannelConverter.class, 3, 5, 8);

        // 4-channel
        addByChannelBits(InvertedCmykToBgrConverter.class, 4, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(InvertedCmykToGray16Converter.class, 4, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb16Bpp555());
        addByChannelBits(InvertedCmykToBgraConverter.class, 4, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(InvertedCmykToRgbaConverter.class, 4, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgba32Bpp());
        addByChannelBits(InvertedCmykToRgbConverter.class, 4, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(InvertedCmykToGray8.class, 4, new int[] { 8, 8, 8, 8 }, PixelFormat.getGrayscaleAlpha());
        addByChannelBits(InvertedCmykToGrayConverter.class, 4, new int[] { 8, 8, 8, 8 }, PixelFormat.getGrayscale());
        addByChannelBits(InvertedCmykToRgbLookupConverter.class, 4, new int[] { 8, 8, 8, 8 }, PixelFormat.getYCbCr());

        // The key already fixes the destination id to 4, and a PixelFormatIdEntry only compares
        // that same id. Every lookup that reaches key (5, 4) therefore gets YcckToRgbConverter.
        addByPixelFormat(YcckToRgbConverter.class, 5, 4);

        addByChannelBits(Rgb24ToRgb555Converter.class, 2, new int[] { 8, 8, 8 }, PixelFormat.getRgb16Bpp555());
        // Layouts {5,5,5,1} and {5,6,5} both total 16 bits. Only the array comparison in
        // channelBitsMatch, which differs here by length, tells them apart.
        addByChannelBits(Rgb16ToRgbTripleConverter.class, 1, new int[] { 5, 5, 5, 1 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(Rgb16ToRgbTripleConverter.class, 1, new int[] { 5, 6, 5 }, PixelFormat.getRgb24BppPng());

        addByChannelBits(RgbSwapConverter.class, 2, new int[] { 8, 8, 8 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(RgbSwapToArgbConverter.class, 2, new int[] { 8, 8, 8 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(RgbToArgbConverter.class, 2, new int[] { 8, 8, 8 }, PixelFormat.getRgba32Bpp());
        addByChannelBits(CmykConverter2.class, 2, new int[] { 8, 8, 8 }, PixelFormat.getCmyk());
        addByChannelBits(RgbToGrayConverter2.class, 2, new int[] { 8, 8, 8 }, PixelFormat.getGrayscale());
        addByChannelBits(RgbToGrayAlphaConverter.class, 2, new int[] { 8, 8, 8 }, PixelFormat.getGrayscaleAlpha());
        addByChannelBits(LuminanceFloatConverter.class, 2, new int[] { 8, 8, 8 }, PixelFormat.getFloat32());
        addByChannelBits(YCbCrConverter.class, 2, new int[] { 8, 8, 8 }, PixelFormat.getYCbCr());
        // For source id 2, the four-channel {8,8,8,8} entries sit beside the three-channel {8,8,8}
        // ones in the same lists. Their totals of 32 and 24 bits keep them from matching the same
        // source.
        addByChannelBits(PackedPaletteConverter.class, 2, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgbIndexed8Bpp());
        addByChannelBits(BgrToRgb555Converter.class, 2, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb16Bpp555());
        addByChannelBits(BgraToRgbConverter.class, 2, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(BgraToRgbaConverter.class, 2, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(RgbaToRgbCopyConverter.class, 2, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(RgbaToCmykConverter.class, 2, new int[] { 8, 8, 8, 8 }, PixelFormat.getCmyk());
        addByChannelBits(RgbToGrayConverter.class, 2, new int[] { 8, 8, 8, 8 }, PixelFormat.getGrayscale());
        addByChannelBits(RgbaToGrayAlphaConverter.class, 2, new int[] { 8, 8, 8, 8 }, PixelFormat.getGrayscaleAlpha());
        addByChannelBits(RgbToFloatConverter.class, 2, new int[] { 8, 8, 8, 8 }, PixelFormat.getFloat32());
        addByChannelBits(LookupToRgbSkipAlpha.class, 2, new int[] { 8, 8, 8, 8 }, PixelFormat.getYCbCr());
        addByChannelBits(Rgb565IndexedConverter.class, 1, new int[] { 5, 5, 5, 1 }, PixelFormat.getRgbIndexed1Bpp());
        addByChannelBits(Rgb565IndexedConverter.class, 1, new int[] { 5, 6, 5 }, PixelFormat.getRgbIndexed1Bpp());
        addByChannelBits(Rgb565IndexedConverter.class, 1, new int[] { 5, 5, 5, 1 }, PixelFormat.getRgbIndexed2Bpp());
        addByChannelBits(Rgb565IndexedConverter.class, 1, new int[] { 5, 6, 5 }, PixelFormat.getRgbIndexed2Bpp());
        addByChannelBits(Rgb565IndexedConverter.class, 1, new int[] { 5, 5, 5, 1 }, PixelFormat.getRgbIndexed4Bpp());
        addByChannelBits(Rgb565IndexedConverter.class, 1, new int[] { 5, 6, 5 }, PixelFormat.getRgbIndexed4Bpp());
        addByChannelBits(Rgb565IndexedConverter.class, 1, new int[] { 5, 5, 5, 1 }, PixelFormat.getRgbIndexed8Bpp());
        addByChannelBits(Rgb565IndexedConverter.class, 1, new int[] { 5, 6, 5 }, PixelFormat.getRgbIndexed8Bpp());
        addByChannelBits(Rgb16ToRgb24Converter.class, 1, new int[] { 5, 5, 5, 1 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(Rgb16ToRgb24Converter.class, 1, new int[] { 5, 6, 5 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(Rgb16ToArgbConverter.class, 1, new int[] { 5, 5, 5, 1 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(Rgb16ToArgbConverter.class, 1, new int[] { 5, 6, 5 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(Rgb16ToRgba.class, 1, new int[] { 5, 5, 5, 1 }, PixelFormat.getCmyk());
        addByChannelBits(Rgb16ToRgba.class, 1, new int[] { 5, 6, 5 }, PixelFormat.getCmyk());
        // One converter serves four destinations. A ChannelBitsEntry also compares the
        // destination's bits per pixel, so these registrations stay distinct even if the
        // destination formats share an id and so share one list.
        addByChannelBits(RgbToIndexed1.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getRgbIndexed1Bpp());
        addByChannelBits(RgbToIndexed1.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getRgbIndexed2Bpp());
        addByChannelBits(RgbToIndexed1.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getRgbIndexed4Bpp());
        addByChannelBits(RgbToIndexed1.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getRgbIndexed8Bpp());

        addByChannelBits(RgbToRgb555.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getRgb16Bpp555());
        addByChannelBits(RgbToRgba.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(LookupToRgb.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getYCbCr());
        addByChannelBits(RgbToCmykAlphaConverter.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getCmyk());
        addByChannelBits(RgbToGray8.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getGrayscale());
        addByChannelBits(RgbToGrayFloat.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getFloat32());
        addByChannelBits(BgrToRgb.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(BgrToRgba.class, 1, new int[] { 8, 8, 8 }, PixelFormat.getRgba32Bpp());
        addByChannelBits(PaletteIndexConverter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgbIndexed1Bpp());
        addByChannelBits(PaletteIndexConverter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgbIndexed2Bpp());
        addByChannelBits(PaletteIndexConverter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgbIndexed4Bpp());
        addByChannelBits(PaletteIndexConverter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgbIndexed8Bpp());

        addByChannelBits(RgbToRgb555Converter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb16Bpp555());
        addByChannelBits(RgbaToRgbConverter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(LookupRgbConverter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getYCbCr());
        addByChannelBits(RgbToCmykAlphaConverter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getCmyk());
        addByChannelBits(RgbaToGrayConverter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getGrayscale());
        addByChannelBits(RgbaToGrayFloat.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getFloat32());
        addByChannelBits(BgraToRgbConverter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(BgraToRgbaConverter.class, 1, new int[] { 8, 8, 8, 8 }, PixelFormat.getRgba32Bpp());

        // 1-channel
        addByChannelBits(IndexedPaletteConverter.class, 1, new int[] { 8 }, PixelFormat.getRgbIndexed8Bpp());
        // Single-channel sources of source id 1 are registered here with channel widths 8, 4, 2
        // and 1, each paired with one destination format.
        addByChannelBits(IndexedPaletteConverter.class, 1, new int[] { 4 }, PixelFormat.getRgbIndexed4Bpp());
        addByChannelBits(IndexedPaletteConverter.class, 1, new int[] { 2 }, PixelFormat.getRgbIndexed2Bpp());
        addByChannelBits(IndexedPaletteConverter.class, 1, new int[] { 1 }, PixelFormat.getRgbIndexed1Bpp());

        // These entries pair wider source channel widths with destination formats named for
        // smaller indexed depths. The IndexedPackedConverter entries that follow pair narrower
        // source widths with larger ones.
        addByChannelBits(IndexedRepackConverter.class, 1, new int[] { 8 }, PixelFormat.getRgbIndexed4Bpp());
        addByChannelBits(IndexedRepackConverter.class, 1, new int[] { 8 }, PixelFormat.getRgbIndexed2Bpp());
        addByChannelBits(IndexedRepackConverter.class, 1, new int[] { 8 }, PixelFormat.getRgbIndexed1Bpp());
        addByChannelBits(IndexedRepackConverter.class, 1, new int[] { 4 }, PixelFormat.getRgbIndexed2Bpp());
        addByChannelBits(IndexedRepackConverter.class, 1, new int[] { 4 }, PixelFormat.getRgbIndexed1Bpp());
        addByChannelBits(IndexedRepackConverter.class, 1, new int[] { 2 }, PixelFormat.getRgbIndexed1Bpp());
        addByChannelBits(IndexedPackedConverter.class, 1, new int[] { 1 }, PixelFormat.getRgbIndexed2Bpp());
        addByChannelBits(IndexedPackedConverter.class, 1, new int[] { 1 }, PixelFormat.getRgbIndexed4Bpp());
        addByChannelBits(IndexedPackedConverter.class, 1, new int[] { 1 }, PixelFormat.getRgbIndexed8Bpp());
        addByChannelBits(IndexedPackedConverter.class, 1, new int[] { 2 }, PixelFormat.getRgbIndexed4Bpp());
        addByChannelBits(IndexedPackedConverter.class, 1, new int[] { 2 }, PixelFormat.getRgbIndexed8Bpp());
        addByChannelBits(IndexedPackedConverter.class, 1, new int[] { 4 }, PixelFormat.getRgbIndexed8Bpp());

        addByChannelBits(IndexedToGrayPalette.class, 1, new int[] { 1 }, PixelFormat.getGrayscaleAlpha());
        addByChannelBits(IndexedToGrayPalette.class, 1, new int[] { 2 }, PixelFormat.getGrayscaleAlpha());
        addByChannelBits(IndexedToGrayPalette.class, 1, new int[] { 4 }, PixelFormat.getGrayscaleAlpha());
        addByChannelBits(IndexedToGrayPalette.class, 1, new int[] { 8 }, PixelFormat.getGrayscaleAlpha());
        addByChannelBits(IndexedToRgb555Palette.class, 1, new int[] { 1 }, PixelFormat.getRgb16Bpp555());
        addByChannelBits(IndexedToRgb555Palette.class, 1, new int[] { 2 }, PixelFormat.getRgb16Bpp555());
        addByChannelBits(IndexedToRgb555Palette.class, 1, new int[] { 4 }, PixelFormat.getRgb16Bpp555());
        addByChannelBits(IndexedToRgb555Palette.class, 1, new int[] { 8 }, PixelFormat.getRgb16Bpp555());
        addByChannelBits(IndexedToBgrPalette.class, 1, new int[] { 1 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(IndexedToBgrPalette.class, 1, new int[] { 2 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(IndexedToBgrPalette.class, 1, new int[] { 4 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(IndexedToBgrPalette.class, 1, new int[] { 8 }, PixelFormat.getRgb24Bpp());
        addByChannelBits(IndexedToRgbPalette.class, 1, new int[] { 1 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(IndexedToRgbPalette.class, 1, new int[] { 2 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(IndexedToRgbPalette.class, 1, new int[] { 4 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(IndexedToRgbPalette.class, 1, new int[] { 8 }, PixelFormat.getRgb24BppPng());
        addByChannelBits(IndexedToArgbPalette.class, 1, new int[] { 1 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(IndexedToArgbPalette.class, 1, new int[] { 2 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(IndexedToArgbPalette.class, 1, new int[] { 4 }, PixelFormat.getRgb32Bpp());
        addByChannelBits(IndexedToArgbPalette.class, 1, new int[] { 8 }, PixelFormat.getRgb32Bpp());

        // Each of the four source channel widths gets its own entry for the same destination. Only
        // an exact per-channel match selects one, so a single-channel width outside 1, 2, 4 and 8
        // finds nothing here.
        addByChannelBits(PaletteLookupBuilder.class, 1, new int[] { 1 }, PixelFormat.getRgba32Bpp());
        addByChannelBits(PaletteLookupBuilder.class, 1, new int[] { 2 }, PixelFormat.getRgba32Bpp());
        addByChannelBits(PaletteLookupBuilder.class, 1, new int[] { 4 }, PixelFormat.getRgba32Bpp());
        addByChannelBits(PaletteLookupBuilder.class, 1, new int[] { 8 }, PixelFormat.getRgba32Bpp());

        // This shares its key with the {12,12,12} registration near the top. The 24-bit versus
        // 36-bit source total decides which of the two matches.
        addByChannelBits(PixelCopyTransform.class, 2, new int[] { 8, 8, 8 }, PixelFormat.getRgb24BppPng());

        addByChannelBits(Rgb555ToArgbConverter.class, 1, new int[] { 5, 5, 5, 1 }, PixelFormat.getRgba32Bpp());
    }

    /**
     * Every member is static, so no instance is ever needed.
     */
    private PixelConverterRegistry() {
    }

    /**
     * Returns a new, already initialized converter on each call. It throws
     * ArgumentOutOfRangeException for an unusable fallback index, ArgumentNullException from
     * canCopyDirectly when a required palette is missing, and NotImplementedException when no path
     * or table entry fits.
     */
    public static ColorConverter convert (int width,int height,int srcStride
            ,ColorPalette3 srcPalette,PixelFormat srcPixelFormat
            ,Rectangle2 srcRect,ColorPalette3 destPalette,PixelFormat destFormat
            ,int destStride,int conversionMode,IndexedMapFiller indexedMapFiller
            ,CustomColorConverter customColorConverter,int fallbackIndex,Object userObject) {

        ColorConverter converter = null;

        // Both bit counts are read once here because both canCopyDirectly and the fallback-index
        // check below need them.
        int srcBits = srcPixelFormat.getBitsPerPixel();
        int destBits = destFormat.getBitsPerPixel();

        // Mode 2 together with a custom converter skips every other check, including the palette
        // requirements in canCopyDirectly. Mode 2 without a custom converter falls through, and
        // canCopyDirectly then refuses a direct copy for that mode.
        if (conversionMode == 2 && customColorConverter != null) {
            converter = new CustomColorTransform();
        } else if (srcPixelFormat.getPixelFormat() == destFormat.getPixelFormat() && canCopyDirectly(srcPalette, destPalette, conversionMode, srcBits, destBits)) {
            converter = new BitPackedCopyRow();
        } else if (srcPixelFormat.getPixelFormat() == 1) {
            if (destFormat.getPixelFormat() == 1 && canCopyDirectly(srcPalette, destPalette, conversionMode, srcBits, destBits)) {
                converter = new BitPackedCopyRow();
            } else if (conversionMode != 2 && destBits <= 8 && fallbackIndex >= TypeChecks.toInt( MathUtils.pow( 2.0, destBits ) ) ) {
                throw new ArgumentOutOfRangeException("fallbackIndex", StringHelper.format(new Object[]{"Cannot use fallback index since the index value is out of range for the ", destFormat, " format."}));
            }
        }
        // Reached when no special path chose a converter, including every source id 1 case that
        // passed the range check.
        if (converter == null) {
            converter = findConverter(srcPixelFormat, destFormat);
        }
        if (converter == null) {
            // Raised both when the table has no list for the key and when no entry in the list
            // matches.
            throw new NotImplementedException(StringHelper.format("Cannot perform conversion from {0} to {1} format.", new Object[]{srcPixelFormat, destFormat}));
        } else {
            // Converters from every path, table or special, are initialized only here, with all of
            // the caller's arguments, before being returned. A null srcRect fails at the Clone
            // call.
            converter.initialize(width, height, srcStride, srcPalette, srcPixelFormat, srcRect.Clone(), destPalette, destFormat, destStride, conversionMode, indexedMapFiller, customColorConverter, fallbackIndex, userObject);

            return converter;
        }
    }

    /**
     * In mode 1, a direct copy requires equivalent palettes. In any other mode it requires equal
     * bit depths and a mode other than 2. For example, mode 0 with 8 and 8 bits gives true, while
     * mode 0 with 8 and 4 bits gives false.
     */
    private static boolean canCopyDirectly(ColorPalette3 srcPalette, ColorPalette3 destPalette, int cnvMode, int srcBPP, int destBPP) {
        boolean result;

        // Only mode 1 looks at palettes, and it needs one on each side that has 8 or fewer bits
        // per pixel.
        if (cnvMode == 1) {
            if (srcBPP <= 8 && srcPalette == null) {
                throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");
            }
            if (destBPP <= 8 && destPalette == null) {
                throw new ArgumentNullException("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
            }
            result = palettesEquivalent(srcPalette, destPalette, srcBPP, destBPP);
        } else {
            result = srcBPP == destBPP && cnvMode != 2;
        }
        return result;
    }

    /**
     * Unequal depths give false at once. Depths above 8 give true without reading any palette. At
     * 8 or fewer bits, palettes that are equal by ObjectHelper.equals pass straight away;
     * otherwise the entries are compared index by index.
     */
    private static boolean palettesEquivalent(ColorPalette3 srcPalette, ColorPalette3 destPalette, int srcBPP, int destBPP) {
        boolean result = srcBPP == destBPP;
        if (result && srcBPP <= 8) {
            result = ObjectHelper.equals(srcPalette, destPalette);
            if (!result) {
                result = true;
                int[] srcArray = srcPalette.getArgb32Entries();
                int[] destArray = destPalette.getArgb32Entries();
                // Only the first 2^bpp entries can be addressed. With bpp 2, a 6-entry source
                // palette counts as 4 entries, so a 3-entry destination fails the size test below.
                int srcMaxCount = TypeChecks.toInt( MathUtils.pow( 2.0, srcBPP ) );
                int destMaxCount = TypeChecks.toInt( MathUtils.pow( 2.0, destBPP ) );
                int srcActualCount = MathUtils.min(srcArray.length, srcMaxCount);
                int destActualCount = MathUtils.min(destArray.length, destMaxCount);
                result = destActualCount >= srcActualCount;
                if (result) {
                    // The size test just above guarantees destActualCount >= srcActualCount, so
                    // this always equals srcActualCount.
                    int actualCount = MathUtils.min(srcActualCount, destActualCount);
                    CachedPalette cp = new CachedPalette(destPalette);
                    for (int i = 0; i < actualCount; ++i) {
                        // Every source entry's nearest color in the destination palette must sit
                        // at the same index. If any does not, copying raw indices would change
                        // colors, so a direct copy is refused.
                        if (cp.getNearestColorIndex(srcArray[i]) != i) {
                            result = false;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the list for the key, creating and storing an empty one on first use. For example,
     * source 2 and destination 5 give key 2 * 2^32 + 5 = 8589934597.
     */
    private static ObjectList<ConverterEntry> getConverters(int srcPixelFormat, int destPixelFormat) {
        // source format in the high 32 bits, destination format in the low 32 bits
        long key = (long)srcPixelFormat << 32 | destPixelFormat;
        ObjectList<ConverterEntry> converters;
        if (registry.containsKey(key)) {
            converters = registry.get(key);
        } else {
            converters = new ObjectList<ConverterEntry>();
            registry.put(key, converters);
        }
        return converters;
    }

    /**
     * The entry compares only the destination id, which the key already fixes, so it matches every
     * lookup that reaches its list.
     */
    private static <T extends ColorConverter> void addByPixelFormat(Class<T> targetType, int srcPixelFormat, int destPixelFormat) {
        getConverters(srcPixelFormat, destPixelFormat).addItem(new PixelFormatIdEntry<T>(targetType, destPixelFormat));
    }

    /**
     * The entry ignores the source and matches any destination with exactly bitsPerPixel bits.
     */
    private static <T extends ColorConverter> void addByBitsPerPixel(Class<T> targetType, int srcPixelFormat, int destPixelFormat, int bitsPerPixel) {
        getConverters(srcPixelFormat, destPixelFormat).addItem(new BitsPerPixelEntry<T>(targetType, bitsPerPixel));
    }

    /**
     * The key uses destFormat's id, and the entry also requires the destination bit depth to
     * match. The source layout is not checked.
     */
    private static <T extends ColorConverter> void addByFormat(Class<T> targetType, int srcPixelFormat, PixelFormat destFormat) {
        getConverters(srcPixelFormat, destFormat.getPixelFormat()).addItem(new FormatEntry<T>(targetType, destFormat));
    }

    /**
     * The strictest registration: destination id and depth, source total bits, and the exact
     * per-channel widths in order must all match.
     */
    private static <T extends ColorConverter> void addByChannelBits(Class<T> targetType, int srcPixelFormat, int[] channelBits, PixelFormat destFormat) {
        getConverters(srcPixelFormat, destFormat.getPixelFormat()).addItem(new ChannelBitsEntry<T>(targetType, destFormat, channelBits));
    }

    /**
     * Packs the key the same way as getConverters but never creates a list. It returns null when
     * the key is absent or no entry matches, and otherwise a new converter from the first matching
     * entry.
     */
    private static ColorConverter findConverter(PixelFormat srcFormat, PixelFormat destFormat) {
        long key = (long)srcFormat.getPixelFormat() << 32 | destFormat.getPixelFormat();

        ColorConverter converter = null;
        if (registry.containsKey(key)) {
            ObjectList<ConverterEntry> converters = registry.get(key);
            for (ConverterEntry entry : converters) {
                if (entry.matches(srcFormat, destFormat)) {
                    converter = entry.createConverter();
                    break;
                }
            }
        }
        return converter;
    }

    /**
     * totalBits is summed once at construction so that matches can reject most sources with an
     * integer compare. For example, {5,6,5} gives totalBits 16.
     */
    private static class ChannelBitsEntry<T extends ColorConverter> extends ConverterEntry {
        private final Class<T> targetType;
        private final PixelFormat format;
        private final int[] channelBits;
        private final int totalBits;

        public ChannelBitsEntry(Class<T> targetType, PixelFormat format, int[] channelBits) {
            super();
            this.targetType = targetType;
            this.format = format;
            this.channelBits = channelBits;

            int totalBits = 0;
            for (int b : channelBits) {
                totalBits += b;
            }
            this.totalBits = totalBits;
        }

        @Override
        public boolean matches(PixelFormat srcFormat, PixelFormat destFormat) {
            // The source format id is not compared here because the registry key already fixes it.
            // The cheap integer tests run before the array walk.
            return destFormat.getPixelFormat() == format.getPixelFormat()
                    && destFormat.getBitsPerPixel() == format.getBitsPerPixel()
                    && totalBits == srcFormat.getBitsPerPixel()
                    && channelBitsMatch(srcFormat.getChannelBits());
        }

        @Override
        public ColorConverter createConverter() {
            try {
                // This needs an accessible no-argument constructor on the converter class. Any
                // exception from reflection or from that constructor becomes an ImageException
                // that carries only the original message.
                return targetType.newInstance();
            } catch (Exception e) {
                throw new ImageException(e.getMessage());
            }
        }

        /**
         * Compares length first, then each position in order. {8,8,8} against {8,8,8,8} fails on
         * length, and {5,6,5} against {5,5,6} fails at index 1.
         */
        private boolean channelBitsMatch(int[] chBits) {
            if (chBits.length != channelBits.length) {
                return false;
            }
            for (int i = 0; i < channelBits.length; ++i) {
                if (chBits[i] != channelBits[i]) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Matches on destination id and bit depth only, so any source layout under its key is
     * accepted.
     */
    private static class FormatEntry<T extends ColorConverter> extends ConverterEntry {
        private final Class<T> targetType;
        private final PixelFormat format;

        public FormatEntry(Class<T> targetType, PixelFormat format) {
            super();
            this.targetType = targetType;
            this.format = format;
        }

        @Override
        public boolean matches(PixelFormat srcFormat, PixelFormat destFormat) {
            return destFormat.getPixelFormat() == format.getPixelFormat()
                    && destFormat.getBitsPerPixel() == format.getBitsPerPixel();
        }

        @Override
        public ColorConverter createConverter() {
            try {
                return targetType.newInstance();
            } catch (Exception e) {
                throw new ImageException(e.getMessage());
            }
        }
    }

    /**
     * Matches only on the destination's bits per pixel. The destination id is left to the registry
     * key.
     */
    private static class BitsPerPixelEntry<T extends ColorConverter> extends ConverterEntry {
        private final Class<T> targetType;
        private final int bitsPerPixel;

        public BitsPerPixelEntry(Class<T> targetType, int bitsPerPixel) {
            super();
            this.targetType = targetType;
            this.bitsPerPixel = bitsPerPixel;
        }

        @Override
        public boolean matches(PixelFormat srcFormat, PixelFormat destFormat) {
            return destFormat.getBitsPerPixel() == bitsPerPixel;
        }

        @Override
        public ColorConverter createConverter() {
            try {
                return targetType.newInstance();
            } catch (Exception e) {
                throw new ImageException(e.getMessage());
            }
        }
    }

    /**
     * Compares only the destination id, which is the same value packed into the low half of its
     * key.
     */
    private static class PixelFormatIdEntry<T extends ColorConverter> extends ConverterEntry {
        private final Class<T> targetType;
        private final int pixelFormat;

        public PixelFormatIdEntry(Class<T> targetType, int pixelFormat) {
            super();
            this.targetType = targetType;
            this.pixelFormat = pixelFormat;
        }

        @Override
        public boolean matches(PixelFormat srcFormat, PixelFormat destFormat) {
            return destFormat.getPixelFormat() == pixelFormat;
        }

        @Override
        public ColorConverter createConverter() {
            try {
                return targetType.newInstance();
            } catch (Exception e) {
                throw new ImageException(e.getMessage());
            }
        }
    }

    /**
     * Contract shared by all four entry kinds. matches decides fit for a source and destination
     * pair already narrowed by the key, and createConverter must return a new, uninitialized
     * instance that convert then initializes.
     */
    private static abstract class ConverterEntry {
        public abstract boolean matches(PixelFormat srcFormat, PixelFormat destFormat);
        public abstract ColorConverter createConverter();
    }
}
