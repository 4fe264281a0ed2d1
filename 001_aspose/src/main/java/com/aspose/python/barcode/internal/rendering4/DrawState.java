/*
 * Holds the brush and path of one draw call, read by drawWith as target and state.
 */
package com.aspose.python.barcode.internal.rendering4;

import com.aspose.python.barcode.internal.graphics.BaseBrush;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;

class DrawState {
    protected DrawState(final BaseBrush target, final GraphicsPath state) {
        this.target = target;
        this.state = state;
    }

    BaseBrush target;
    GraphicsPath state;
}
