/*
 * Path record of type 94. Its second constructor copies the bitmap and style from a PatternBrush
 * and assigns the given handle.
 */
package com.aspose.python.pdf.internal.l69f;

import com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush;

final class PatternRecord extends PathRecord {
   public PatternRecord() {
   }

   public PatternRecord(PatternBrush brush, int handle) {
      this.bitmap = brush.bitmap;
      this.style = brush.style;
      this.handle = handle;
   }

   @Override
   public int getRecordType() {
      return 94;
   }
}
