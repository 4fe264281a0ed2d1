/*
 * Converts interleaved CMYK samples to four output bytes per pixel: red, green, blue and alpha,
 * each clamped to 0..255 and written directly. A fifth source channel, when the palette has
 * exactly five, is copied as alpha; otherwise alpha is 255.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CmykToRgbaConverter extends ColorConverter {
  @Override
  protected void convertRows(byte[] data, int srcOffset, int srcBitOffset, int width, int height,
      byte[] outputData, int outputOffset, int outputStride) {
    // Alpha is copied only at exactly five channels; with four, srcPos after the four reads would
    // already point at the next pixel's first byte.
    boolean hasAlpha = (this.sourcePalette.getChannelCount() == 5);

    for (int row = 0; row < height; ++row) {
      int srcRow = srcOffset + this.lineSize * row;
      int dstPos = outputOffset + row * outputStride;

      for (int col = 0; col < width; ++col) {
        int srcPos = srcRow + col * this.sourcePalette.getChannelCount();

        double c = 1.0 - (data[srcPos++] & 0xFF) / 255.0;
        double m = 1.0 - (data[srcPos++] & 0xFF) / 255.0;
        double y = 1.0 - (data[srcPos++] & 0xFF) / 255.0;
        double k = 1.0 - (data[srcPos++] & 0xFF) / 255.0;

        // Since c = 1 - byte/255, (1 - c) is byte/255 again, so red is C*K/255 on the raw bytes;
        // for example C=200 with K=255 gives 200.
        outputData[dstPos++] = NumberUtil.toByte(clamp(255.0 * (1.0 - c) * (1.0 - k), 0.0, 255.0), 14);
        outputData[dstPos++] = NumberUtil.toByte(clamp(255.0 * (1.0 - m) * (1.0 - k), 0.0, 255.0), 14);
        outputData[dstPos++] = NumberUtil.toByte(clamp(255.0 * (1.0 - y) * (1.0 - k), 0.0, 255.0), 14);

        // Alpha
        outputData[dstPos++] = (byte) (hasAlpha ? data[srcPos] : 255);
      }
    }
  }

  /**
   * Limits value to [min, max]; NaN fails both comparisons and is returned unchanged.
   */
  private static double clamp(double value, double min, double max) {
    if (value < min) {
      return min;
    } else if (value > max) {
      return max;
    } else {
      return value;
    }
  }
}
