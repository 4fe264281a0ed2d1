/*
 * Chooses and prepares the object that converts a block of pixels from one pixel format to
 * another. convert first tries a caller-supplied transformer, then a plain byte copy when the
 * formats allow it, and otherwise looks up a converter in a static table that the static
 * initializer fills once. The table maps each pair of source and destination color model ids to an
 * ordered list of entries. Each entry tests bit depths and creates a converter, and the first
 * entry that matches wins. Whichever converter is chosen is initialized with all call arguments
 * before it is returned.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.CachingPalette;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Converter;
import com.aspose.python.barcode.internal.pipeline.Transformer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class ConverterRegistry {
   // Keyed by (source color model << 32) | destination color model.
   private static final HashDictionary<Long, GenericList2<ConverterEntry>> converters = new HashDictionary<>();

   /**
    * Returns an initialized converter or throws; it never returns null. Selection order is:
    * correction mode 2 with a non-null customColorConverter gives CustomColorConverter even when
    * the formats match; then equal model ids that pass canConvertDirectly give
    * DirectCopyConverter; then the table. Both bit counts come from getTotalBits, so the palette
    * rules below depend on total bits.
    */
   public static ColorConverter convert(int width, int height, int lineSize, Buffer sourcePalette, ColorModel2 sourcePixelFormat, IntRect rect, Buffer destinationPalette, ColorModel2 destinationPixelFormat, int destinationStride, int correctionMode, Converter dither, Transformer customColorConverter, int indexedDestinationFallbackColor, Object tempPalette) {
      int bitCount1 = sourcePixelFormat.getTotalBits();
      int bitCount2 = destinationPixelFormat.getTotalBits();
      ColorConverter colorConverter = null;
      if (correctionMode == 2 && customColorConverter != null) {
         colorConverter = new CustomColorConverter();
      } else if (sourcePixelFormat.getModelId() == destinationPixelFormat.getModelId() && canConvertDirectly(sourcePalette, destinationPalette, correctionMode, bitCount1, bitCount2)) {
         colorConverter = new DirectCopyConverter();
      } else if (sourcePixelFormat.getModelId() == 1) {
         if (destinationPixelFormat.getModelId() == 1 && canConvertDirectly(sourcePalette, destinationPalette, correctionMode, bitCount1, bitCount2)) {
            colorConverter = new DirectCopyConverter();
         } else if (correctionMode != 2 && bitCount2 <= 8 && indexedDestinationFallbackColor >= NumberUtil.round(MathHelper.pow(2.0D, (double)bitCount2), 14)) {
            throw new ArgumentOutOfRangeException("fallbackIndex", StringHelper.concatObjects(new Object[]{"Cannot use fallback index since the index value is out of range for the ", destinationPixelFormat, " format."}));
         }
      }

      // Reached when no earlier branch picked a converter, including the model-1 branch with an
      // in-range fallback index.
      if (colorConverter == null) {
         colorConverter = findConverter(sourcePixelFormat, destinationPixelFormat);
      }

      // Having no list for this model pair, or no entry whose test matched, ends in
      // NotImplementedException.
      if (colorConverter == null) {
         throw new NotImplementedException(StringHelper.format("Cannot perform conversion from{0} to {1} format.", new Object[]{sourcePixelFormat, destinationPixelFormat}));
      } else {
         // Passes rect.copy() rather than the caller's rect; every other argument goes to
         // initialize unchanged, so the converter sees the same palettes, stride, mode and dither
         // as this call.
         colorConverter.initialize(width, height, lineSize, sourcePalette, sourcePixelFormat, rect.copy(), destinationPalette, destinationPixelFormat, destinationStride, correctionMode, dither, customColorConverter, indexedDestinationFallbackColor, tempPalette);
         return colorConverter;
      }
   }

   /**
    * Decides whether pixels can be copied byte for byte. In correction mode 1, each side of 8 or
    * fewer bits must have a palette or ArgumentNullException is thrown, and the answer then comes
    * from isPaletteIdentical. In other modes palettes are ignored: equal bit counts are enough,
    * except in mode 2, which never allows a copy. Example: mode 0 with 32 bits to 32 bits gives
    * true; mode 1 with 8 to 8 bits and no destination palette throws.
    */
   private static boolean canConvertDirectly(Buffer sourcePalette, Buffer destinationPalette, int correctionMode, int sourceBitCount, int destinationBitCount) {
      boolean convertDirectly;
      if (correctionMode == 1) {
         if (sourceBitCount <= 8 && sourcePalette == null) {
            throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");
         }

         if (destinationBitCount <= 8 && destinationPalette == null) {
            throw new ArgumentNullException("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
         }

         convertDirectly = isPaletteIdentical(sourcePalette, destinationPalette, sourceBitCount, destinationBitCount);
      } else {
         convertDirectly = sourceBitCount == destinationBitCount && correctionMode != 2;
      }

      return convertDirectly;
   }

   /**
    * True when an index in the source palette means the same color in the destination palette. Bit
    * counts must match. Above 8 bits no palette is read, and equal counts alone decide. At 8 or
    * fewer bits, the same palette object is enough. Otherwise each used source color must be found
    * by CachingPalette at the same index in palette2.
    */
   private static boolean isPaletteIdentical(Buffer palette1, Buffer palette2, int bitCount1, int bitCount2) {
      boolean paletteIdentical = bitCount1 == bitCount2;
      if (paletteIdentical && bitCount1 <= 8) {
         paletteIdentical = TypeHelper.isSameReference(palette1, palette2);
         if (!paletteIdentical) {
            paletteIdentical = true;
            int[] colors1 = palette1.getValues();
            int[] colors2 = palette2.getValues();
            int len1 = NumberUtil.round(MathHelper.pow(2.0D, (double)bitCount1), 14);
            int len2 = NumberUtil.round(MathHelper.pow(2.0D, (double)bitCount2), 14);
            // Capping by array length lets short palettes be compared. Example: at 4 bits, a
            // 16-color source and a 10-color destination give len1 16 and len2 10, so the result
            // is false at once because the destination cannot hold every source index.
            len1 = MathHelper.min(colors1.length, len1);
            len2 = MathHelper.min(colors2.length, len2);
            if (len2 >= len1) {
               int minLen = MathHelper.min(len1, len2);
               CachingPalette cachingPalette = new CachingPalette(palette2);

               for(int i = 0; i < minLen; ++i) {
                  // Stops at the first source color whose index in palette2 differs from its
                  // position i; an empty source range leaves the result true.
                  if (cachingPalette.lookup(colors1[i]) != i) {
                     paletteIdentical = false;
                     break;
                  }
               }
            } else {
               paletteIdentical = false;
            }
         }
      }

      return paletteIdentical;
   }

   /**
    * Returns the list for a model pair, creating and storing an empty one on first use so register
    * can append to it. The source id goes in the high 32 bits and the destination id in the low
    * 32; for example, source 1 and destination 3 give 0x100000003, the same packing findConverter
    * uses.
    */
   private static GenericList2<ConverterEntry> getConverterList(int sourceColorModel, int destinationColorModel) {
      long key = ((long)sourceColorModel << 32) | destinationColorModel;

      GenericList2<ConverterEntry> converterList;
      if (converters.containsKey(key)) {
         converterList = converters.get(key);
      } else {
         converterList = new GenericList2<>();
         converters.set(key, converterList);
      }

      return converterList;
   }

   /**
    * Adds an entry that matches any destination of the given model, whatever its depth.
    */
   private static <T extends ColorConverter> void register(Class<T> converterType, int sourceColorModel, int destinationColorModel) {
      getConverterList(sourceColorModel, destinationColorModel).add(new DepthEntry(converterType, destinationColorModel));
   }

   /**
    * Adds an entry that matches on destination total bits only, within the model pair; source
    * depth is not tested.
    */
   private static <T extends ColorConverter> void register(Class<T> converterType, int sourceColorModel, int destinationColorModel, int bitCount) {
      getConverterList(sourceColorModel, destinationColorModel).add(new IndexEntry(converterType, bitCount));
   }

   /**
    * Adds an entry that matches the destination model and total bits of the given format; source
    * depth is not tested.
    */
   private static <T extends ColorConverter> void register(Class<T> converterType, int sourceColorModel, ColorModel2 destinationPixelFormat) {
      getConverterList(sourceColorModel, destinationPixelFormat.getModelId()).add(new FormatEntry(converterType, destinationPixelFormat));
   }

   /**
    * Adds an entry that also checks source total bits, so one source model can reach the same
    * destination format through different converters for different source depths.
    */
   private static <T extends ColorConverter> void register(Class<T> converterType, int sourceColorModel, int sourceBitCount, ColorModel2 destinationPixelFormat) {
      getConverterList(sourceColorModel, destinationPixelFormat.getModelId()).add(new IndexedFormatEntry(converterType, destinationPixelFormat, sourceBitCount));
   }

   /**
    * Walks the entries for the model pair in registration order and returns a converter from the
    * first one that matches. Returns null when the pair has no list or nothing matches. Because
    * the first match wins, an earlier entry hides a later one with the same test for the same
    * pair.
    */
   private static ColorConverter findConverter(ColorModel2 sourcePixelFormat, ColorModel2 destinationPixelFormat) {
      long key = ((long)sourcePixelFormat.getModelId() << 32) | destinationPixelFormat.getModelId();
      ColorConverter colorConverter = null;
      if (converters.containsKey(key)) {
         GenericList2<ConverterEntry> entries = converters.get(key);
         Iterator iterator = entries.getEnumerator();

         try {
            while(iterator.hasNext()) {
               ConverterEntry entry = (ConverterEntry)iterator.next();
               if (entry.matches(sourcePixelFormat, destinationPixelFormat)) {
                  colorConverter = entry.createConverter();
                  break;
               }
            }
         } finally {
            // Closing here in finally covers the early break after a match as well as a full walk.
            if (NumberUtil.isInstance(iterator, CloseableIterator.class)) {
               ((CloseableIterator)iterator).close();
            }

         }
      }

      return colorConverter;
   }

   static {
      // Runs once when the class loads. Each call appends to the list for its model pair, so the
      // order of calls sets lookup priority within a pair.
      register(Gray8ToRgbConverter.class, 0, 12, ColorModel2.getRGB24());
      // For source model 3 to RGB24, this entry requires a 36-bit source and comes before the one
      // that accepts any source depth, so a 36-bit source is matched here first.
      register(YCbCrToRgb.class, 3, 36, ColorModel2.getRGB24());
      register(MultiPlaneConverter.class, 2, 36, ColorModel2.getRGB24());
      // Model 0 to model 4 is served by one converter for every destination depth.
      register(RgbToCmykConverter.class, 0, 4);
      register(Gray8ToGrayAlphaConverter.class, 0, ColorModel2.getGrayscaleAlpha16());
      register(GrayToYuv.class, 0, 8, ColorModel2.getYCbCr());
      register(Gray8ToRgbConverter.class, 0, 8, ColorModel2.getRGB24Packed());
      register(Gray8ToRgbConverter.class, 0, 8, ColorModel2.getRGB24());
      register(RowScaler.class, 0, 8, ColorModel2.getBGRA32());
      register(GrayToRgb.class, 0, 8, ColorModel2.getRGBA32());
      register(Gray16ToRgbPaddedConverter.class, 0, 16, ColorModel2.getYCbCr());
      register(Gray16ToRgbConverter.class, 0, 16, ColorModel2.getRGB24Packed());
      register(Gray16ToRgbaOpaqueConverter.class, 0, 16, ColorModel2.getBGRA32());
      register(Rgb565Converter.class, 0, 16, ColorModel2.getRGB16_555());
      register(Gray16ToRgbaConverter.class, 0, 16, ColorModel2.getRGBA32());
      register(Gray16ToRgbDuplicateConverter.class, 0, 16, ColorModel2.getRGB24());
      register(ExtractLowByteConverter.class, 0, 16, ColorModel2.getGrayscale());
      register(YCbCrToRgb.class, 3, ColorModel2.getRGB24());
      register(RgbLutToArgbRounded.class, 3, ColorModel2.getRGBA32());
      register(YCbCr24ToRgb24Converter.class, 3, ColorModel2.getRGB24Packed());
      register(Rgb24ToRgb555Converter.class, 3, ColorModel2.getRGB16_555());
      register(RgbLutToArgb.class, 3, ColorModel2.getBGRA32());
      register(YCbCrToCmyk.class, 3, ColorModel2.getCMYK32());
      register(Rgb24ToGray8Converter.class, 3, ColorModel2.getGrayscale());
      register(Rgb24ToGrayAlpha16Converter.class, 3, ColorModel2.getGrayscaleAlpha16());
      // One entry per destination model, each matching only an 8-bit destination.
      register(PaletteDitherConverter.class, 3, 2, 8);
      register(PaletteDitherConverter.class, 3, 1, 8);
      register(PaletteDitherConverter.class, 3, 4, 8);
      register(PaletteDitherConverter.class, 3, 0, 8);
      register(PaletteDitherConverter.class, 3, 3, 8);
      register(PaletteDitherConverter.class, 3, 5, 8);
      // For source model 4, the converter is chosen by destination total bits within each
      // destination model, such as 24, 16 or 32 bits for model 1.
      register(CmykToBgr.class, 4, 1, 24);
      register(Cmyk32ToRgb555Converter.class, 4, 1, 16);
      register(CmykToArgb.class, 4, 1, 32);
      register(CmykToRgbaConverter.class, 4, 2, 32);
      register(CmykToRgbClamped.class, 4, 2, 24);
      register(CmykToGray.class, 4, 0, 16);
      register(CmykToGray8Converter.class, 4, 0, 8);
      // These two entries cover every depth of destination model 3 from source model 4, and of
      // destination model 4 from source model 5.
      register(CmykToRgbLutConverter.class, 4, 3);
      register(YcckToCmyk.class, 5, 4);
      register(YCbCr24ToRgb555Converter.class, 2, 24, ColorModel2.getRGB16_555());
      register(Rgb555ToRgbConverter.class, 1, 16, ColorModel2.getRGB24());
      register(BgrToRgbConverter.class, 2, 24, ColorModel2.getRGB24Packed());
      register(BgrToRgbaConverter.class, 2, 24, ColorModel2.getBGRA32());
      register(RgbToRgbaConverter.class, 2, 24, ColorModel2.getRGBA32());
      register(RgbToCmykGuardedConverter.class, 2, 24, ColorModel2.getCMYK32());
      register(Bgr24ToGray8Converter.class, 2, 24, ColorModel2.getGrayscale());
      register(Bgr24ToGrayAlphaConverter.class, 2, 24, ColorModel2.getGrayscaleAlpha16());
      register(RgbToYCbCr.class, 2, 24, ColorModel2.getYCbCr());
      register(RgbToPalette.class, 2, 32, ColorModel2.getIndexed8());
      register(Rgb32ToRgb555Converter.class, 2, 32, ColorModel2.getRGB16_555());
      register(Bgr32ToRgb24Converter.class, 2, 32, ColorModel2.getRGB24Packed());
      register(Bgra32ToRgba32Converter.class, 2, 32, ColorModel2.getBGRA32());
      register(Rgb32ToRgb24Converter.class, 2, 32, ColorModel2.getRGB24());
      register(RgbToCmyk.class, 2, 32, ColorModel2.getCMYK32());
      register(BgrxToGrayLuma.class, 2, 32, ColorModel2.getGrayscale());
      register(RgbaToGrayAlpha.class, 2, 32, ColorModel2.getGrayscaleAlpha16());
      register(Rgb32ToYCbCr24Converter.class, 2, 32, ColorModel2.getYCbCr());
      register(Rgb555ToPackedIndexedConverter.class, 1, 16, ColorModel2.getIndexed1());
      register(Rgb555ToPackedIndexedConverter.class, 1, 16, ColorModel2.getIndexed2());
      register(Rgb555ToPackedIndexedConverter.class, 1, 16, ColorModel2.getIndexed4());
      register(Rgb555ToPackedIndexedConverter.class, 1, 16, ColorModel2.getIndexed8());
      register(Rgb555ToBgrConverter.class, 1, 16, ColorModel2.getRGB24Packed());
      register(Rgb555ToBgraConverter.class, 1, 16, ColorModel2.getBGRA32());
      register(Rgb555ToCmykConverter.class, 1, 16, ColorModel2.getCMYK32());
      register(BgrToPalette.class, 1, 24, ColorModel2.getIndexed1());
      register(BgrToPalette.class, 1, 24, ColorModel2.getIndexed2());
      register(BgrToPalette.class, 1, 24, ColorModel2.getIndexed4());
      register(BgrToPalette.class, 1, 24, ColorModel2.getIndexed8());
      register(Rgb24ToRgb555.class, 1, 24, ColorModel2.getRGB16_555());
      register(Rgb24ToRgba32.class, 1, 24, ColorModel2.getBGRA32());
      register(BgrToYCbCr.class, 1, 24, ColorModel2.getYCbCr());
      register(RgbToCmykSafe.class, 1, 24, ColorModel2.getCMYK32());
      register(BgrToGray.class, 1, 24, ColorModel2.getGrayscale());
      register(Bgr24Swap.class, 1, 24, ColorModel2.getRGB24());
      register(Bgr24ToRgba32.class, 1, 24, ColorModel2.getRGBA32());
      register(RgbaToPalette.class, 1, 32, ColorModel2.getIndexed1());
      register(RgbaToPalette.class, 1, 32, ColorModel2.getIndexed2());
      register(RgbaToPalette.class, 1, 32, ColorModel2.getIndexed4());
      register(RgbaToPalette.class, 1, 32, ColorModel2.getIndexed8());
      register(Rgba32ToRgb555.class, 1, 32, ColorModel2.getRGB16_555());
      register(Rgba32ToRgb24.class, 1, 32, ColorModel2.getRGB24Packed());
      register(BgrxToYCbCr.class, 1, 32, ColorModel2.getYCbCr());
      register(RgbToCmykSafe.class, 1, 32, ColorModel2.getCMYK32());
      register(BgrxToGray.class, 1, 32, ColorModel2.getGrayscale());
      register(Bgr32ToRgb24Converter.class, 1, 32, ColorModel2.getRGB24());
      register(Bgra32ToRgba32Converter.class, 1, 32, ColorModel2.getRGBA32());
      // Source model 1 at 8, 4, 2 and 1 bits to the indexed format of the same depth.
      register(PackedIndexMapper.class, 1, 8, ColorModel2.getIndexed8());
      register(PackedIndexMapper.class, 1, 4, ColorModel2.getIndexed4());
      register(PackedIndexMapper.class, 1, 2, ColorModel2.getIndexed2());
      register(PackedIndexMapper.class, 1, 1, ColorModel2.getIndexed1());
      // Source depth greater than the destination indexed depth, for example an 8-bit source to
      // Indexed4.
      register(PackedPaletteUnpacker.class, 1, 8, ColorModel2.getIndexed4());
      register(PackedPaletteUnpacker.class, 1, 8, ColorModel2.getIndexed2());
      register(PackedPaletteUnpacker.class, 1, 8, ColorModel2.getIndexed1());
      register(PackedPaletteUnpacker.class, 1, 4, ColorModel2.getIndexed2());
      register(PackedPaletteUnpacker.class, 1, 4, ColorModel2.getIndexed1());
      register(PackedPaletteUnpacker.class, 1, 2, ColorModel2.getIndexed1());
      // Source depth smaller than the destination indexed depth, for example a 1-bit source to
      // Indexed8.
      register(PackedPaletteMapper.class, 1, 1, ColorModel2.getIndexed2());
      register(PackedPaletteMapper.class, 1, 1, ColorModel2.getIndexed4());
      register(PackedPaletteMapper.class, 1, 1, ColorModel2.getIndexed8());
      register(PackedPaletteMapper.class, 1, 2, ColorModel2.getIndexed4());
      register(PackedPaletteMapper.class, 1, 2, ColorModel2.getIndexed8());
      register(PackedPaletteMapper.class, 1, 4, ColorModel2.getIndexed8());
      // From here each destination format gets one entry per source depth of 1, 2, 4 and 8, all
      // with the same converter class.
      register(PaletteToGray.class, 1, 1, ColorModel2.getGrayscaleAlpha16());
      register(PaletteToGray.class, 1, 2, ColorModel2.getGrayscaleAlpha16());
      register(PaletteToGray.class, 1, 4, ColorModel2.getGrayscaleAlpha16());
      register(PaletteToGray.class, 1, 8, ColorModel2.getGrayscaleAlpha16());
      register(PaletteToRgb565.class, 1, 1, ColorModel2.getRGB16_555());
      register(PaletteToRgb565.class, 1, 2, ColorModel2.getRGB16_555());
      register(PaletteToRgb565.class, 1, 4, ColorModel2.getRGB16_555());
      register(PaletteToRgb565.class, 1, 8, ColorModel2.getRGB16_555());
      register(PaletteToBgr.class, 1, 1, ColorModel2.getRGB24Packed());
      register(PaletteToBgr.class, 1, 2, ColorModel2.getRGB24Packed());
      register(PaletteToBgr.class, 1, 4, ColorModel2.getRGB24Packed());
      register(PaletteToBgr.class, 1, 8, ColorModel2.getRGB24Packed());
      register(PaletteToRgb.class, 1, 1, ColorModel2.getRGB24());
      register(PaletteToRgb.class, 1, 2, ColorModel2.getRGB24());
      register(PaletteToRgb.class, 1, 4, ColorModel2.getRGB24());
      register(PaletteToRgb.class, 1, 8, ColorModel2.getRGB24());
      register(PaletteToBgra.class, 1, 1, ColorModel2.getBGRA32());
      register(PaletteToBgra.class, 1, 2, ColorModel2.getBGRA32());
      register(PaletteToBgra.class, 1, 4, ColorModel2.getBGRA32());
      register(PaletteToBgra.class, 1, 8, ColorModel2.getBGRA32());
      register(PaletteToRgba.class, 1, 1, ColorModel2.getRGBA32());
      register(PaletteToRgba.class, 1, 2, ColorModel2.getRGBA32());
      register(PaletteToRgba.class, 1, 4, ColorModel2.getRGBA32());
      register(PaletteToRgba.class, 1, 8, ColorModel2.getRGBA32());
      register(MultiPlaneConverter.class, 2, 24, ColorModel2.getRGB24Packed());
   }

   /**
    * matches is only asked about requests already narrowed to the entry's model pair.
    * createConverter is called once per successful lookup, and convert initializes whatever it
    * returns.
    */
   private abstract static class ConverterEntry {
      public abstract boolean matches(ColorModel2 sourcePixelFormat, ColorModel2 destinationPixelFormat);

      public abstract ColorConverter createConverter();
   }

   private static class IndexedFormatEntry<T extends ColorConverter> extends ConverterEntry {
      private Class<T> converterClass;
      private final ColorModel2 format;
      private final int sourceBits;

      public IndexedFormatEntry(Class<T> converterType, ColorModel2 fmt, int bits) {
         this.converterClass = converterType;
         this.format = fmt;
         this.sourceBits = bits;
      }

      @Override
      public boolean matches(ColorModel2 sourcePixelFormat, ColorModel2 destinationPixelFormat) {
         return destinationPixelFormat.getModelId() == this.format.getModelId() && destinationPixelFormat.getTotalBits() == this.format.getTotalBits() && this.sourceBits == sourcePixelFormat.getTotalBits();
      }

      @Override
      public ColorConverter createConverter() {
         // Builds the converter from the stored class through NumberUtil.newInstance; the other
         // entry kinds do the same.
         return NumberUtil.newInstance(this.converterClass);
      }
   }

   private static class FormatEntry<T extends ColorConverter> extends ConverterEntry {
      private Class<T> converterClass;
      private final ColorModel2 format;

      public FormatEntry(Class<T> converterType, ColorModel2 fmt) {
         this.converterClass = converterType;
         this.format = fmt;
      }

      @Override
      public boolean matches(ColorModel2 sourcePixelFormat, ColorModel2 destinationPixelFormat) {
         return destinationPixelFormat.getModelId() == this.format.getModelId() && destinationPixelFormat.getTotalBits() == this.format.getTotalBits();
      }

      @Override
      public ColorConverter createConverter() {
         return NumberUtil.newInstance(this.converterClass);
      }
   }

   private static class IndexEntry<T extends ColorConverter> extends ConverterEntry {
      private Class<T> converterClass;
      private final int bits;

      public IndexEntry(Class<T> converterType, int bitCount) {
         this.converterClass = converterType;
         this.bits = bitCount;
      }

      @Override
      public boolean matches(ColorModel2 sourcePixelFormat, ColorModel2 destinationPixelFormat) {
         // Only destination depth is compared, because the list this entry sits in already fixes
         // the model pair.
         return destinationPixelFormat.getTotalBits() == this.bits;
      }

      @Override
      public ColorConverter createConverter() {
         return NumberUtil.newInstance(this.converterClass);
      }
   }

   private static class DepthEntry<T extends ColorConverter> extends ConverterEntry {
      private Class<T> converterClass;
      private final int modelId;

      public DepthEntry(Class<T> converterType, int id) {
         this.converterClass = converterType;
         this.modelId = id;
      }

      @Override
      public boolean matches(ColorModel2 sourcePixelFormat, ColorModel2 destinationPixelFormat) {
         // register stores the same destination model id that it uses in the key, so within its
         // list this entry matches every destination.
         return destinationPixelFormat.getModelId() == this.modelId;
      }

      @Override
      public ColorConverter createConverter() {
         return NumberUtil.newInstance(this.converterClass);
      }
   }
}
