/*
 * Holds one compile-time constant, DEBUG, which is false.
 */
package com.aspose.python.barcode.internal.rendering3;

public class DebugFlags
{
    public static final boolean DEBUG = false;
}
