package com.aspose.python.pdf.internal.render2;

/** Device option 12: whether the context's default resolution replaces the output resolution. */
public final class DefaultResolutionOption {
    private final boolean value;

    public DefaultResolutionOption(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
