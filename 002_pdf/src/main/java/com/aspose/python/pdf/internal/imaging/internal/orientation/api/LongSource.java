/*
 * Declares a single getter that returns an ObjectList of Long values.
 */
package com.aspose.python.pdf.internal.imaging.internal.orientation.api;

import com.aspose.python.pdf.internal.collections.ObjectList;

public interface LongSource {
  ObjectList<Long> getSizes();
}
