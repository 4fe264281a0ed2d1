/*
 * Empty class with no members, so its instances carry no state.
 */
package com.aspose.python.barcode.internal.diagnostics;

public class Marker {}
