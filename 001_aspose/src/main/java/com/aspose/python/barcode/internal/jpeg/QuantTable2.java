/*
 * Holds BLOCK_SIZE short values, reachable whole or by index; getValues returns the stored array
 * itself and setValues swaps in the caller's array, so both sides share it.
 */
package com.aspose.python.barcode.internal.jpeg;

import com.aspose.python.barcode.internal.jpegcommon.JpegConstants;

public class QuantTable2 {
   private short[] values = new short[JpegConstants.BLOCK_SIZE];

   public short[] getValues() {
      return this.values;
   }

   public void setValues(short[] values) {
      this.values = values;
   }

   public short getValue(int index) {
      return this.values[index];
   }

   public void setValue(int index, short value) {
      this.values[index] = value;
   }
}
