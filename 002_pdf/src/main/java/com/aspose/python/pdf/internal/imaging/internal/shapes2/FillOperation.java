package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * A scene node that is drawn under its own matrix and, when its content group has items, inside
 * the layer that group draws (ContentGroup and Canvas through PathContainer, TextElement).
 */
public interface FillOperation {
    /**
     * The node's transformation matrix; null or identity for none.
     */
    Matrix2 getMatrix();

    /**
     * The group that acts as the node's clip or effect layer; null or empty for none.
     */
    ContentGroup getContent();
}
