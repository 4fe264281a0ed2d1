package com.aspose.python.pdf;

/**
 * How a format conversion deals with soft masks.
 */
public enum ConvertSoftMaskAction {
    /**
     * Soft masks are converted the default way.
     */
    Default(0),

    /**
     * Soft masks become stencil masks.
     */
    ConvertToStencilMask(1);

    private final int value;

    ConvertSoftMaskAction(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }
}
