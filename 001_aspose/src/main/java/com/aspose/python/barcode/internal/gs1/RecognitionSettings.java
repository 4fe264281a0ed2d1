/*
 * Scan options subclass that keeps the enabled flag and the minimum and maximum widths in its own
 * fields, overriding the parent's accessors. The package-private constructor sets the flag and
 * gives both widths the number returned by LibraryInfo.getVersionNumber(). Outside code obtains
 * instances through RecognitionSettingsFactory.
 */
package com.aspose.python.barcode.internal.gs1;

import com.aspose.barcode.barcoderecognition.LegacyScanOptions;
import com.aspose.python.barcode.internal.encoding2.LibraryInfo;

public class RecognitionSettings extends LegacyScanOptions {
    private boolean enabled;
    private int min;
    private int max;

    RecognitionSettings(boolean value) {
        setEnabled(value);
        setMinWidth(LibraryInfo.getVersionNumber());
        setMaxWidth(LibraryInfo.getVersionNumber());
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

    @Override
    public int getMinWidth() {
        return min;
    }

    @Override
    public void setMinWidth(int value) {
        min = value;
    }

    @Override
    public int getMaxWidth() {
        return max;
    }

    @Override
    public void setMaxWidth(int value) {
        max = value;
    }
}
