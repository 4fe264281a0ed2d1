/*
 * Holds one process-wide on/off switch, off until setEnabled(true) is called.
 */
package com.aspose.python.barcode.internal.stream;

public class StreamSettings {
    private static boolean fEnabled;

    public static boolean isEnabled() {
        return fEnabled;
    }

    public static void setEnabled(boolean value) {
        fEnabled = value;
    }
}
