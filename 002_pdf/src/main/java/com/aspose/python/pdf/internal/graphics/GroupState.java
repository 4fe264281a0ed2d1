package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * A transparency group (or soft-mask group) a page renderer opens and closes: isolation, the group's
 * constant opacity and the group's matrix.
 */
public interface GroupState {
    boolean isIsolated();

    float getOpacity();

    Matrix2 getMatrix();
}
