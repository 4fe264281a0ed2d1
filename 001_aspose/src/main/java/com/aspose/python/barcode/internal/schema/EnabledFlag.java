/*
 * Holds a single mutable on/off flag that starts enabled until setEnabled is given false.
 */
package com.aspose.python.barcode.internal.schema;

public final class EnabledFlag {
    private boolean enabled = true;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
