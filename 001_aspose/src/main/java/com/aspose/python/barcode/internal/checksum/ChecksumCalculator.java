/*
 * Contract for objects that compute a check value from data they hold.
 */
package com.aspose.python.barcode.internal.checksum;

public interface ChecksumCalculator {

    String calculate();
}
