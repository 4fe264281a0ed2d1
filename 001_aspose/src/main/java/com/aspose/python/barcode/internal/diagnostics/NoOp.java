/*
 * Provides one static method whose body does nothing when called.
 */
package com.aspose.python.barcode.internal.diagnostics;

public class NoOp {
  public static void doNothing() {
  }
}
