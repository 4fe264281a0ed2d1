/*
 * Holds the given Resolution without copying it; getValue returns that same instance.
 */
package com.aspose.python.pdf.internal.render2;

/** Device option 13: the output resolution. */
public final class ResolutionOption {
    private final Resolution value;

    public ResolutionOption(Resolution value) {
        this.value = value;
    }

    public Resolution getValue() {
        return value;
    }
}
