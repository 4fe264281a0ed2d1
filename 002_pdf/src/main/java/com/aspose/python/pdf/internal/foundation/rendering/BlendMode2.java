package com.aspose.python.pdf.internal.foundation.rendering;

/**
 * The kind of a group node (GroupNode render flags): a plain group, a transparency group that is
 * composited as one layer, or the content of a soft mask.
 */
public final class BlendMode2 {
    private BlendMode2() {
    }

    public static final int None = 0;
    public static final int TransparencyGroup = 1;
    public static final int Mask = 2;
}
