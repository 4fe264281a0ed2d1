package com.aspose.python.barcode.internal.textencoding;

/**
 * The text encoding recorded with a decoded two-dimensional result. MIN is the value a result
 * holds before any encoding was detected.
 */
public enum EncodingKind
{
    MIN
}
