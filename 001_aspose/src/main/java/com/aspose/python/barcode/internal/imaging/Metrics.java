package com.aspose.python.barcode.internal.imaging;

/**
 * Base of the plain measurement holders of this package (sizes and value ranges).
 */
abstract class Metrics {
}
