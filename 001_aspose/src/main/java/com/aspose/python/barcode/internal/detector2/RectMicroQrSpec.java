/*
 * Adds a RectMicroQRVersion field to the QrSymbolInfo symbol data.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.generation.RectMicroQRVersion;

class RectMicroQrSpec extends QrSymbolInfo {
    public RectMicroQRVersion rectVersion;
}
