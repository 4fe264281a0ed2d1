/*
 * Converts interleaved CMYK-style samples into three output bytes per pixel. The first four
 * channels of each source pixel give an intermediate red, green and blue value, which are then
 * mixed through the inherited lookupTable. Source rows are addressed with lineSize and the palette
 * channel count, and output rows with the given stride.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CmykToRgbLutConverter extends YCbCrConverterBase {
  @Override
  protected void convertRows(byte[] data, int srcOffset, int srcBitOffset, int width, int height,
      byte[] outputData, int outputOffset, int outputStride) {
    for (int row = 0; row < height; ++row) {
      int srcRow = srcOffset + this.lineSize * row;
      int dstPos = outputOffset + row * outputStride;

      for (int col = 0; col < width; ++col) {
        // Pixels are packed at channelCount bytes each, so only the first four bytes are read even
        // when the palette reports more channels.
        int srcPos = srcRow + col * this.sourcePalette.getChannelCount();

        // Each value is inverted here and inverted again below, so red works out to C*K/255 on the
        // raw bytes: C=255 with K=255 gives 255, and a zero in either gives 0.
        double c = 1.0 - (data[srcPos++] & 0xFF) / 255.0;
        double m = 1.0 - (data[srcPos++] & 0xFF) / 255.0;
        double y = 1.0 - (data[srcPos++] & 0xFF) / 255.0;
        double k = 1.0 - (data[srcPos++] & 0xFF) / 255.0;

        byte cr = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k))), 14); // Red
        byte cg = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k))), 14); // Green
        byte cb = NumberUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - k))), 14); // Blue

        // Each output byte sums three table entries, one per intermediate channel, each taken from
        // a 256-entry segment picked by the added offset, and keeps only the bits above the low
        // 16.
        outputData[dstPos++] = (byte) ((this.lookupTable[(cr & 0xFF) + 0]
            + this.lookupTable[(cg & 0xFF) + 256]
            + this.lookupTable[(cb & 0xFF) + (256 * 2)]) >> 16);

        outputData[dstPos++] = (byte) ((this.lookupTable[(cr & 0xFF) + 768]
            + this.lookupTable[(cg & 0xFF) + (256 * 4)]
            + this.lookupTable[(cb & 0xFF) + (256 * 5)]) >> 16);

        outputData[dstPos++] = (byte) ((this.lookupTable[(cr & 0xFF) + 1280]
            + this.lookupTable[(cg & 0xFF) + (256 * 6)]
            + this.lookupTable[(cb & 0xFF) + (256 * 7)]) >> 16);
      }
    }
  }
}
