package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * Whether a row could be decoded, and the reason when it could not.
 */
public class RowResult {
    public boolean ok;
    public String message;
}
