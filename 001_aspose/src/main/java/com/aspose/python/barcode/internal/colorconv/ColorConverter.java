/*
 * Base for converters that turn rows of source pixels into destination pixel bytes. initialize
 * must run first: it stores geometry and palettes, derives byte bounds, checks that both line
 * sizes fit, then calls the setup hook. convert and convertPlanar clip the requested area against
 * the stored area, compute source offsets and the output row size, and hand the rows to the
 * subclass's convertRows. Planar input is first interleaved into a temporary row buffer so that
 * subclasses only handle interleaved data.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.IntHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.Palette;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.Converter;
import com.aspose.python.barcode.internal.pipeline.Transformer;

public abstract class ColorConverter {
  /**
   * Copy of the srcArea given to initialize; every conversion is clipped to it.
   */
  public IntRect pixelFormat = new IntRect();
  public int maxBit;
  public int maxByteIndex;
  public ColorModel2 destPalette;
  public int destLineSize;
  public int destBitsPerPixel;
  public int destBitCount;
  public int destStartByte;
  public int startY;
  public int lineSize;
  public int lastDestByte;
  public ColorModel2 sourcePalette;
  public int sourceBitsPerPixel;
  public int width;
  public int pixelsPerByte;
  public Buffer inputMap;
  public Buffer outputMap;
  public int rowStride;
  public Converter indexedConverter;
  public int alphaOffset;
  public Transformer colorMapper;
  /**
   * Last source byte index covered by the stored area's right edge; rowBytes uses it to decide
   * whether to trim a byte.
   */
  private int maxSourceByte;
  private boolean initialized;
  protected Object userData;

  /**
   * Example for the destination check: left 0, right 10, 24 bits per pixel gives maxBit 239,
   * maxByteIndex 29, so destLineSize must be at least 30. For the source check, width 10 at 32
   * bits needs lineSize of at least 40.
   */
  public final void initialize(int width, int startY, int lineSize, Buffer inputMap,
      ColorModel2 sourcePalette, IntRect srcArea,
      Buffer outputMap, ColorModel2 destPalette, int destLineSize,
      int rowStride, Converter indexedConverter,
      Transformer colorMapper, int alphaOffset, Object userData) {
    this.width = width;
    this.startY = startY;
    this.lineSize = lineSize;
    this.sourcePalette = sourcePalette;
    srcArea.copyTo(this.pixelFormat);
    this.destLineSize = destLineSize;
    this.destPalette = destPalette;
    this.destBitsPerPixel = destPalette.getTotalBits();
    this.destBitCount = this.pixelFormat.getLeft() * this.destBitsPerPixel;
    this.maxBit = this.pixelFormat.getRight() * this.destBitsPerPixel - 1;
    this.destStartByte = this.destBitCount / 8;
    this.maxByteIndex = this.maxBit / 8;
    int maxRequiredBytes = this.maxByteIndex - this.destStartByte + 1;
    this.userData = userData;
    if (destLineSize < maxRequiredBytes) {
      throw new ArgumentOutOfRangeException(
          "destinationLineSize", StringHelper.concatAll(new String[] {"Expected at least ", IntHelper.toText(maxRequiredBytes), " bytes for the line size, otherwise the destination data does not fit."}));
    } else {
      this.sourceBitsPerPixel = sourcePalette.getTotalBits();
      maxRequiredBytes = (this.sourceBitsPerPixel * this.width + 7) / 8;
      if (lineSize < maxRequiredBytes) {
        throw new ArgumentOutOfRangeException(
            "lineSize", StringHelper.concatAll(new String[] {"Expected at least ", IntHelper.toText(maxRequiredBytes), " bytes for the line size, otherwise the source data does not fit."}));
      } else {
        this.lastDestByte = (width * this.destBitsPerPixel - 1) / 8;
        this.maxSourceByte = (this.pixelFormat.getRight()
            * this.sourceBitsPerPixel - 1) / 8;
        // Integer division, so this is 0 for destination depths above 8 bits.
        this.pixelsPerByte = 8 / this.destBitsPerPixel;
        this.inputMap = inputMap;
        this.outputMap = outputMap;
        this.rowStride = rowStride;
        this.indexedConverter = indexedConverter;
        this.alphaOffset = alphaOffset;
        this.colorMapper = colorMapper;
        // setup runs after every field is set but before the converter is marked ready, so a
        // subclass can build its tables from them.
        this.setup();
        this.initialized = true;
      }
    }
  }

  /**
   * Returns the number of output bytes that the converted rows span; an area that does not overlap
   * the stored area writes nothing and returns 0.
   */
  public final int convert(IntRect area, byte[] data, int dataOffset, byte[] outputData, int outputOffset) {
    if (!this.initialized) {
      throw new ImageException("The color converter is not initialized.");
    } else if (data == null) {
      throw new ArgumentNullException("data");
    } else if (data.length - dataOffset > 0 && data.length - dataOffset <= data.length) {
      if (outputData == null) {
        throw new ArgumentNullException("outputData");
      } else if (outputData.length - outputOffset >= 0 && outputData.length - outputOffset <= outputData.length) {
        int destCount = 0;
        IntRect intersect = IntRect.intersect(this.pixelFormat.copy(), area.copy()).copy();
        int areaWidth = intersect.getWidth();
        int areaHeight = intersect.getHeight();
        int left = intersect.getLeft();
        int areaLeft = area.getLeft();
        if (areaWidth > 0 && areaHeight > 0) {
          int bitOffset = left * this.sourceBitsPerPixel;
          int lineOffset = (intersect.getTop() - area.getTop()) * this.lineSize;
          // Data is assumed to start at the area's top-left. Example: 32 bits per pixel, area left
          // 2 and top 0, stored area left 5 and top 3 gives 20 - 8 = 12 bytes into the row, plus
          // three source lines, plus dataOffset.
          int byteOffset = bitOffset / 8 - areaLeft * this.sourceBitsPerPixel / 8 + lineOffset + dataOffset;
          int rowBytes = this.rowBytes(bitOffset, areaWidth, areaHeight);
          destCount = rowBytes * areaHeight;
          if (outputData.length - outputOffset < destCount) {
            String msg = StringHelper.format(
                "Not enough data to convert to, expected {0} bytes but got only {1} free bytes", new Object[] {
                    destCount, outputData.length - outputOffset
                });
            throw new ArgumentOutOfRangeException("outputData", msg);
          }

          this.convertRows(data, byteOffset, bitOffset, areaWidth, areaHeight, outputData, outputOffset, rowBytes);
        }

        return destCount;
      } else {
        throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
      }
    } else {
      throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
    }
  }

  /**
   * Same clipping and offset arithmetic as convert, but data holds one array per channel and
   * planeStride steps between rows inside each plane.
   */
  public final int convertPlanar(IntRect area, byte[][] data, int dataOffset, byte[] outputData, int outputOffset, int planeStride) {
    if (!this.initialized) {
      throw new ImageException("The color converter is not initialized.");
    } else if (data == null) {
      throw new ArgumentNullException("data");
    } else if (data.length - dataOffset > 0 && data.length - dataOffset <= data.length) {
      if (outputData == null) {
        throw new ArgumentNullException("outputData");
      } else if (outputData.length - outputOffset >= 0 && outputData.length - outputOffset <= outputData.length) {
        int destCount = 0;
        IntRect intersect = IntRect.intersect(this.pixelFormat.copy(), area.copy()).copy();
        int areaWidth = intersect.getWidth();
        int areaHeight = intersect.getHeight();
        int left = intersect.getLeft();
        int areaLeft = area.getLeft();
        if (areaWidth > 0 && areaHeight > 0) {
          int bitOffset = left * this.sourceBitsPerPixel;
          int lineOffset = (intersect.getTop() - area.getTop()) * this.lineSize;
          int byteOffset = bitOffset / 8 - areaLeft * this.sourceBitsPerPixel / 8 + lineOffset + dataOffset;
          int rowBytes = this.rowBytes(bitOffset, areaWidth, areaHeight);
          destCount = rowBytes * areaHeight;
          this.convertPlanarRows(intersect.copy(), data, byteOffset, bitOffset, areaWidth, areaHeight, outputData, outputOffset, rowBytes, planeStride);
        }

        return destCount;
      } else {
        throw new ArgumentOutOfRangeException("outputDataOffset", "Incorrect output data offset.");
      }
    } else {
      throw new ArgumentOutOfRangeException("dataOffset", "Incorrect data offset.");
    }
  }

  /**
   * Pads a buffer to 2^bits entries with zeros; for example 10 entries and bits 4 give a new
   * 16-entry Palette. A buffer that is already large enough is returned as is.
   */
  protected static Buffer extendPalette(Buffer buffer, int bits) {
    int targetCount = NumberUtil.castToInt(MathHelper.pow(2.0, bits), 14);
    Buffer result = buffer;
    if (buffer.getCount() < targetCount) {
      int[] values = buffer.getValues();
      int[] extended = new int[targetCount];
      System.arraycopy(values, 0, extended, 0, values.length);
      result = new Palette(extended);
    }

    return result;
  }

  /**
   * Lets the given converter fill a map of requiredIndicesCount bytes, then rejects the map if any
   * entry, read unsigned, is maximumValue or more.
   */
  protected final byte[] convertIndexed(Converter indexedConverter, ColorModel2 sourcePalette, ColorModel2 destinationPalette, int requiredIndicesCount, int maximumValue) {
    byte[] indicesXyzToYcbcr = new byte[requiredIndicesCount];
    if (indexedConverter == null) {
      throw new ArgumentNullException("indexedConverter");
    } else {
      indexedConverter.convert(indicesXyzToYcbcr, sourcePalette, destinationPalette);

      for (int i = 0; i < requiredIndicesCount; ++i) {
        byte index = indicesXyzToYcbcr[i];
        if ((index & 0xFF) >= maximumValue) {
          throw new ArgumentOutOfRangeException(
              "indexedConverter", StringHelper.concatAll(new String[] {"The converted value at map index ", IntHelper.toText(i), " is not valid since it goes out of destination entries range."}));
        }
      }

      return indicesXyzToYcbcr;
    }
  }

  protected abstract void convertRows(byte[] data, int srcOffset, int srcBitOffset, int width, int height, byte[] outputData, int outputOffset, int outputStride);

  /**
   * Reads one byte per sample from each plane, starting at row area.getTop() of the planes, and
   * writes the samples into rows lineSize apart. The result is then converted from offset 0 like
   * interleaved input.
   */
  protected void convertPlanarRows(IntRect area, byte[][] data, int dataOffset, int leftBits, int width, int height, byte[] outputData, int outputOffset, int bytesPerRow, int planeStride) {
    int channelCount = this.sourcePalette.getChannelCount();
    byte[] chunkyData = new byte[this.lineSize * height];
    int RWStartOffset = dataOffset + area.getTop() * planeStride;
    int BWOffset = 0;

    for (int row = 0; row < height; ++row) {
      int wPos = BWOffset;

      for (int col = 0; col < width; ++col) {
        for (int i = 0; i < channelCount; ++i) {
          chunkyData[wPos++] = data[i][RWStartOffset + col];
        }
      }

      RWStartOffset += planeStride;
      BWOffset += this.lineSize;
    }

    this.convertRows(chunkyData, 0, leftBits, width, height, outputData, outputOffset, bytesPerRow);
  }

  protected void setup() {
  }

  /**
   * Computes how many output bytes one converted row occupies. For 24-bit output, width 10 and
   * left 0: bits 0, minByte 0, maxByte 29, so 30 bytes.
   */
  protected final int rowBytes(int srcBitOffset, int width, int height) {
    int bits = srcBitOffset / this.sourceBitsPerPixel * this.destBitsPerPixel;
    int minByte = bits / 8;
    int maxByte = (bits + width * this.destBitsPerPixel - 1) / 8;
    int rowBytes = maxByte - minByte + 1;
    int sourceBytes;
    // A row that spans the whole destination line, across more than one row, uses destLineSize so
    // that rows keep their full stride.
    if (minByte == 0 && maxByte == this.lastDestByte && height > 1) {
      rowBytes = this.destLineSize;
    } else {
      // Despite its name, this holds the ratio of source to destination bits per pixel.
      sourceBytes = this.sourceBitsPerPixel / this.destBitsPerPixel;
      if (sourceBytes > 1) {
        int lastSourceByte = (srcBitOffset + width * this.sourceBitsPerPixel - 1) / 8;
        // When the source row ends partway through a group of that ratio, and not at the stored
        // area's last source byte, one byte is dropped.
        if (lastSourceByte % sourceBytes < sourceBytes - 1 && lastSourceByte != this.maxSourceByte) {
          --rowBytes;
        }
      }
    }

    return rowBytes;
  }
}
