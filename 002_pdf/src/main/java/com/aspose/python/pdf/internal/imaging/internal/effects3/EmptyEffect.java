/*
 * An effect that ignores every matrix in apply; its copy is a fresh instance, and the inherited
 * state is not copied.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public class EmptyEffect extends Effect {
    @Override
    public void apply(Matrix2 transformation) {
    }

    @Override
    public Effect copy() {
        return new EmptyEffect();
    }
}
