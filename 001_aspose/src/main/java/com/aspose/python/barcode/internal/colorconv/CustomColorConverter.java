/*
 * Hands each block of rows to the caller-supplied colorMapper along with both palettes, and setup
 * fails with ArgumentNullException when no mapper was given.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

public class CustomColorConverter extends ColorConverter {
   @Override
   protected void setup() {
      if (this.colorMapper == null) {
         throw new ArgumentNullException("customColorConverter");
      }
   }

   @Override
   protected void convertRows(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dest, int destOffset, int destStride) {
      this.colorMapper.transform(this.sourcePalette, src, srcOffset, bitOffset, width, height, this.destPalette, dest, destOffset);
   }
}
