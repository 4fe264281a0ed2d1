/*
 * Recorder that, after the inherited setup, resets the target to an identity matrix copy and then
 * applies the base transform as a Matrix.
 */
package com.aspose.python.barcode.internal.emf;

import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics2.Matrix;

public class EmfPlusRecorder extends GraphicsBase {
    public EmfPlusRecorder(Graphics2 target, Matrix baseTransform) {
        super(target, baseTransform);
        target.setTransform6(Matrix.identity.copy());
        target.setTransform(Matrix.fromTransform(this.baseTransform));
    }
}
