package com.aspose.python.barcode.internal.textout;

/**
 * Text output options of the EMF text records (the ETO_ flags).
 */
public final class TextOutOptions {
    private TextOutOptions() {
    }

    /**
     * ETO_NO_RECT: the record holds no clipping rectangle.
     */
    public static final long NO_CLIP_RECT = 0x100;

    /**
     * The options of text that is set without a clipping rectangle.
     */
    public static final long DEFAULT_OPTIONS = NO_CLIP_RECT;
}
