/*
 * Empty type with no members; BarcodeOptions stores one as its annotation.
 */
package com.aspose.python.barcode.internal.diagnostics;

public class Annotation {

}
