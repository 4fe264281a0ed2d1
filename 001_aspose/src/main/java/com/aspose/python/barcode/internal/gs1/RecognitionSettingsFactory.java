/*
 * Exposes the package-private RecognitionSettings constructor to code outside this package.
 */
package com.aspose.python.barcode.internal.gs1;

public class RecognitionSettingsFactory {
    public static RecognitionSettings createSettings(boolean value) {
        return new RecognitionSettings(value);
    }
}
