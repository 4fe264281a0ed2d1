/*
 * Holds a float threshold value with a flag that says whether it is enabled.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Threshold extends Primitive {
    private float value;
    /**
     * Defaults to false, and the value is kept either way.
     */
    private boolean enabled;

    public final float getValue() {
        return this.value;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }
}
