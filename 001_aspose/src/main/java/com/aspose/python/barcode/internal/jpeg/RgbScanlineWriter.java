/*
 * Adapts byte pixel data to a ScanlineFilter: write packs every three bytes into one opaque 32-bit
 * int and forwards the region, the ints and copies of start and end to the filter.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;

class RgbScanlineWriter implements ScanlineWriter {
   private final ScanlineFilter filter;

   public RgbScanlineWriter(ScanlineFilter filter) {
      this.filter = filter;
   }

   @Override
   public void write(IntRect region, byte[] data, IntPoint start, IntPoint end) {
      // Any length that is not a multiple of 3 is rejected before allocating, so each int gets a
      // full triple.
      if (data.length % 3 != 0) {
         throw new ArgumentException("Data must contain 3 bytes for each pixel.");
      } else {
         int[] pixels = new int[data.length / 3];
         int index = 0;

         // Pack each BGR triple into an opaque ARGB value
         for (int i = 0; i < data.length; i += 3) {
            // Bytes 10, 20, 30 give 0xFF1E140A, with the first byte in the lowest eight bits.
            pixels[index++] = 255 << 24 | (data[i + 2] & 255) << 16 | (data[i + 1] & 255) << 8 | data[i] & 255;
         }

         this.filter.writePixels(region.copy(), pixels, start.copy(), end.copy());
      }
   }

   @Override
   public void write(IntRect region, byte[] data, IntPoint start, IntPoint end, PixelSettings settings) {
      throw new NotImplementedException();
   }
}
