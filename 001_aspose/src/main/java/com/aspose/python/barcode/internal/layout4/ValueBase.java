package com.aspose.python.barcode.internal.layout4;

/** Base optimized container of just one option. */
abstract class ValueBase {}
