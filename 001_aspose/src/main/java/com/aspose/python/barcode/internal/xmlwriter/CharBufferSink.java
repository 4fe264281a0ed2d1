/*
 * Holds a caller-supplied char array window from start to start plus count and fills it from char
 * arrays or strings; reset must come first to set the window. Both fill calls copy at most the
 * room left, advance one write position, and report how many chars they took.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CharBufferSink extends CharSink {
   private char[] chars;
   private int startPos;
   private int currentPos;
   private int endPos;

   @Override
   public int available() {
      // Chars written since the last reset, counted from the window start rather than from index
      // 0.
      return this.currentPos - this.startPos;
   }

   @Override
   public boolean isFull() {
      return this.currentPos == this.endPos;
   }

   @Override
   public int read(char[] source, int offset, int count) {
      // Copies the smaller of the room left and count, e.g. reset to start 10, count 5, then count
      // 8 copies 5, leaves the sink full and available at 5.
      int copied = this.endPos - this.currentPos;
      if (copied > count) {
         copied = count;
      }

      // Offsets and lengths are given in bytes, two per char
      ArrayCopier.copy(SystemArray.wrap(source), offset * 2, SystemArray.wrap(this.chars), this.currentPos * 2, copied * 2);
      this.currentPos += copied;
      return copied;
   }

   @Override
   public int append(String source, int offset, int count) {
      int copied = this.endPos - this.currentPos;
      if (copied > count) {
         copied = count;
      }

      // Same room limit as read, so a long string is taken only in part and the caller must resend
      // the rest.
      StringHelper.copyChars(source, offset, this.chars, this.currentPos, copied);
      this.currentPos += copied;
      return copied;
   }

   @Override
   public void close() {
   }

   @Override
   public void reset(SystemArray buffer, int start, int count) {
      // The window array must be a char array; start and count are positions in chars.
      this.chars = NumberUtil.cast(buffer, char[].class);
      this.startPos = start;
      this.currentPos = start;
      this.endPos = start + count;
   }
}
