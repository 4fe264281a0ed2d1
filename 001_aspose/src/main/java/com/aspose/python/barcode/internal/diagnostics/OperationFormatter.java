/*
 * Callback that receives an AsyncOperation and its argument array, returning nothing.
 */
package com.aspose.python.barcode.internal.diagnostics;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;

public interface OperationFormatter {
  void format(AsyncOperation op, Object[] args);
}
