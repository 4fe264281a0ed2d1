package com.aspose.python.pdf.internal.paint;

/**
 * Settings shared by the gradient paints.
 */
public final class Gradients {
    private Gradients() {
    }

    /**
     * What a gradient paints beyond its end points: the colour run repeated, mirrored, or the end
     * colours extended.
     */
    public enum WrapMode {
        REPEAT,
        REFLECT,
        NO_CYCLE
    }
}
