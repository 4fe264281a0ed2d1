package com.aspose.python.pdf.internal.render2;

/** Device option 5: the rotation, in degrees, added when the page's orientation disagrees with the target's. */
public final class RotationStepOption {
    private final int value;

    public RotationStepOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
