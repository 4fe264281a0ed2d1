/*
 * Exposes a value and accepts an exception with an int level.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.exceptions.BaseException;

public interface XmlNodeSink {
   Object getValue();

   void write(BaseException exception, int level);
}
