package com.aspose.python.pdf.internal.masksources;

/**
 * An image's colour key mask (its Mask entry is an array): the min, max range of each component
 * whose pixels are not painted.
 */
public class MaskSource {
    private final int[] mask;

    public MaskSource(int[] mask) {
        this.mask = mask;
    }

    public int[] getMask() {
        return mask;
    }
}
