/*
 * Specializes GraphicsState so that each createMatrix call returns a new default Matrix2, and
 * passes the node owner straight to the base constructor.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache4;

import com.aspose.python.pdf.internal.imaging.internal.painting.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.GraphicsState;

public class CachedGraphicsState extends GraphicsState {

    public CachedGraphicsState(GraphicsState.NodeOwner nodeOwner) {
        super(nodeOwner);
    }

    @Override
    protected Matrix2 createMatrix() {
        return new Matrix2();
    }
}
