/*
 * Single-method contract through which presets write their values into a given BarcodeOptions.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.BarcodeOptions;

public interface Configurator {
    void configure(BarcodeOptions options);
}
