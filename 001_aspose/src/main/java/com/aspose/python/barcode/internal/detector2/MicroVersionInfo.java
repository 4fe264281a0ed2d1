/*
 * Adds a Micro QR version to the symbol details it extends.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.generation.MicroQRVersion;

class MicroVersionInfo extends QrSymbolInfo {
    public MicroQRVersion microVersion;
}
