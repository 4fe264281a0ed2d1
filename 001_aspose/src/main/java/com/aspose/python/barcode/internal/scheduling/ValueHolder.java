/*
 * DefaultMarker carrying one object, set at construction and read through getValue; same-package
 * code can reach the field directly.
 */
package com.aspose.python.barcode.internal.scheduling;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;

public class ValueHolder extends DefaultMarker {

  Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }

  public Object getValue() {
    return value;
  }
}
