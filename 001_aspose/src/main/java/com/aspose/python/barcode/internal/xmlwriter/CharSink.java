/*
 * Abstract target for chars that counts what it takes, with a full check and a reset that points
 * it at a new buffer window.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.SystemArray;

public abstract class CharSink {
   public abstract int available();

   public abstract boolean isFull();

   public abstract void reset(SystemArray buffer, int start, int count);

   public abstract int read(char[] source, int offset, int count);

   public abstract int append(String source, int offset, int count);

   public abstract void close();
}
