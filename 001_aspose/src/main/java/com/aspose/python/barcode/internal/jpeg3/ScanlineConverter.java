/*
 * Converts a rectangle of per-component planes into one byte array through a ColorConverter's
 * planar conversion.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.colorconv.ColorConverter;
import com.aspose.python.barcode.internal.graphics.IntRect;

public class ScanlineConverter {

  private final ColorConverter transformer;
  private final int componentCount;
  private final int bytesPerSample;

  public ScanlineConverter(ColorConverter converter, int bytesPerSample,
      int componentCount) {
    transformer = converter;
    this.bytesPerSample = bytesPerSample;
    this.componentCount = componentCount;
  }

  public final byte[] convert(byte[][] data, IntRect rect) {
    // The output is height * width * bytesPerSample bytes. For example, a 10x4 rectangle with 3
    // gives 120 bytes. The converter receives a copy of the rectangle.
    byte[] output = new byte[rect.getHeight() * rect.getWidth() * bytesPerSample];
    transformer.convertPlanar(rect.copy(), data, 0, output, 0, componentCount);
    return output;
  }

}
