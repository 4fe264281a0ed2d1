package com.aspose.barcode.generation;

/**
 * Classes of barcode symbologies; a symbology belongs to exactly one.
 */
public enum BarcodeClassifications {
    /**
     * No classification.
     */
    NONE,
    /**
     * Linear (one-dimensional) symbologies.
     */
    TYPE_1D,
    /**
     * Two-dimensional symbologies.
     */
    TYPE_2D,
    /**
     * Postal symbologies.
     */
    POSTAL,
    /**
     * GS1 DataBar symbologies.
     */
    DATABAR,
    /**
     * Coupon symbologies.
     */
    COUPON
}
