/*
 * Builds one state object from a Graphics2 and applies it to a target Graphics2 on each process
 * call.
 */
package com.aspose.python.barcode.internal.render4;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics2.GraphicsState;
import com.aspose.python.barcode.internal.graphics2.Matrix;

public class Painter {
    private GraphicsState delegate;

    public Painter(Graphics2 graphics) {
        this.setSource(graphics);
    }

    public void setSource(Graphics2 graphics) {
        // Each call discards the previous state, so process applies the one taken from the latest
        // source.
        this.delegate = new GraphicsState(graphics, Matrix.identity, false);
    }

    public void process(Graphics2 graphics) {
        this.delegate.applyTo(graphics);
    }
}
