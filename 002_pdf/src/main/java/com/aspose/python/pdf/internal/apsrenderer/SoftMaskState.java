package com.aspose.python.pdf.internal.apsrenderer;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.graphics.GroupState;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * A soft-mask group as apsrenderer.ContentRenderer opens and closes it (beginMask/endMask): the
 * group's isolation, opacity and matrix, and the soft-mask dictionary (SMask: its S subtype and TR
 * transfer function decide how the mask's colours become alpha).
 */
public class SoftMaskState implements GroupState {
    private final boolean isolated;
    private final float opacity;
    private final Matrix2 matrix;
    private final PdfDictionary dictionary;

    public SoftMaskState(boolean isolated, float opacity, Matrix2 matrix, PdfDictionary dictionary) {
        this.isolated = isolated;
        this.opacity = opacity;
        this.matrix = matrix;
        this.dictionary = dictionary;
    }

    @Override
    public boolean isIsolated() {
        return isolated;
    }

    @Override
    public float getOpacity() {
        return opacity;
    }

    @Override
    public Matrix2 getMatrix() {
        return matrix;
    }

    public PdfDictionary getDictionary() {
        return dictionary;
    }
}
