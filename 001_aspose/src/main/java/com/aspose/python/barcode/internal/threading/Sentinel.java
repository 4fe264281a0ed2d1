/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.aspose.python.barcode.internal.threading;

public class Sentinel {
}
