package com.aspose.python.pdf.internal.render2;

/** Device option 14: the zoom factor applied to the rendered page. */
public final class ZoomOption {
    private final float value;

    public ZoomOption(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
