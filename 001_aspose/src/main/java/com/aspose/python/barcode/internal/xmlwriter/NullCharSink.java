/*
 * Sink that stores nothing: it is never full, reports available as -1, and claims every char
 * offered, so callers never loop waiting for room.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public class NullCharSink extends CharSink {
   @Override
   public int available() {
      return -1;
   }

   @Override
   public boolean isFull() {
      return false;
   }

   @Override
   public void reset(SystemArray buffer, int start, int count) {
   }

   @Override
   public int read(char[] source, int offset, int count) {
      return count;
   }

   @Override
   public int append(String source, int offset, int count) {
      return count;
   }

   @Override
   public void close() {
   }
}
